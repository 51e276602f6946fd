package world.media.timestamp.camera.magic.ui;

import android.media.ExifInterface;

import com.seu.magicfilter.helper.SavePictureTask;

import java.io.IOException;

/**
 * Receives the saved image path. Tags the file with a date and coordinates, then stamps it on the
 * UI thread.
 */
class SavedPhotoListener implements SavePictureTask.OnPictureSaveListener {

    final CameraActivity activity;

    SavedPhotoListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved(String imagePath) {
        try {
            ExifInterface ef = new ExifInterface(imagePath);
            // The date written is when this callback runs, not when the shutter was pressed.
            ef.setAttribute(ExifInterface.TAG_DATETIME, activity.formatTimestamp(System.currentTimeMillis()));

            // Location may be unknown when it is disabled or not yet found. writeGpsExif writes
            // it as the degree/minute/second rationals EXIF takes.
            if (activity.latitude != null && activity.longitude != null) {
                activity.writeGpsExif(activity.lastLocation, ef);
            }

            // EXIF failures are only printed, and stamping below still runs.
            ef.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }

        activity.runOnUiThread(new PhotoSaveTask(this, imagePath));
    }
};
