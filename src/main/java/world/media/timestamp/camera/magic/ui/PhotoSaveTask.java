/*
 * Stamps a saved photo file. The stamper receives the path, the file's last modified time and the
 * activity's latitude and longitude, which may be null. SavedPhotoListener runs this task on the
 * UI thread.
 */
package world.media.timestamp.camera.magic.ui;

import java.io.File;

class PhotoSaveTask implements Runnable {
    final SavedPhotoListener parent;
    private final String path;

    PhotoSaveTask(SavedPhotoListener parent, String path) {
        this.parent = parent;
        this.path = path;
    }

    @Override
    public void run() {
        parent.activity.stamper.addStampWithLocation(path, new File(path).lastModified(), parent.activity.latitude, parent.activity.longitude);
    }
}
