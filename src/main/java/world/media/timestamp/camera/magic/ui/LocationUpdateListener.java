package world.media.timestamp.camera.magic.ui;

import android.location.Location;
import android.location.LocationListener;

/**
 * Keeps the activity's last location and coordinates up to date from the updates it receives.
 */
class LocationUpdateListener implements LocationListener {
    final CameraActivity activity;

    LocationUpdateListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        activity.lastLocation = location;
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
    }
}
