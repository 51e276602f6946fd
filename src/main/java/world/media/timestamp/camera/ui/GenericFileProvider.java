/*
 * Empty subclass of the support FileProvider, so all of its behavior comes unchanged from that
 * class.
 */
package world.media.timestamp.camera.ui;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
