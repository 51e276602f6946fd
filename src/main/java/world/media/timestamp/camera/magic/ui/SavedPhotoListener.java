package world.media.timestamp.camera.magic.ui;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Receives the saved image path. Tags the file with a date and coordinates, then stamps it on the
 * UI thread.
 */
class SavedPhotoListener implements com.seu.magicfilter.d.c {

    final CameraActivity activity;

    SavedPhotoListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imagePath) {
        try {
            ExifInterface ef = new ExifInterface(imagePath);
            // The date written is when this callback runs, not when the shutter was pressed.
            ef.setAttribute(ExifInterface.TAG_DATETIME, activity.formatTimestamp(System.currentTimeMillis()));

            // Location may be unknown when it is disabled or not yet found
            if (activity.latitude != null && activity.longitude != null) {
                // These are written as plain decimal strings, not degree/minute/second rationals.
                String longitude = String.valueOf(activity.longitude);
                String latitude = String.valueOf(activity.latitude);
                ef.setAttribute(ef.TAG_GPS_LONGITUDE, longitude);
                ef.setAttribute(ef.TAG_GPS_LATITUDE, latitude);

                if(activity.latitude > 0){
                    ef.setAttribute(ef.TAG_GPS_LATITUDE_REF, "N");
                } else {
                    ef.setAttribute(ef.TAG_GPS_LATITUDE_REF, "S");
                }

                if(activity.longitude > 0){
                    ef.setAttribute(ef.TAG_GPS_LONGITUDE_REF, "E");
                } else {
                    ef.setAttribute(ef.TAG_GPS_LONGITUDE_REF, "W");
                }
            }

            // EXIF failures are only printed, and stamping below still runs.
            ef.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }

        activity.runOnUiThread(new PhotoSaveTask(this, imagePath));
    }
};
