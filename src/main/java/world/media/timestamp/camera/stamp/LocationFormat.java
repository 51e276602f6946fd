/*
 * Location text styles; ordinals serve as the stored location-type preference.
 */
package world.media.timestamp.camera.stamp;

public enum LocationFormat {
    LAT_LONG,
    LAT_LONG_RADIAN,
    CITY,
    CITY_AND_COUNTRY
}
