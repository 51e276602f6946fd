/*
 * Four stamp corners, compared against stored preference ordinals.
 */
package world.media.timestamp.camera.stamp;

public enum CornerPosition {
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM
}
