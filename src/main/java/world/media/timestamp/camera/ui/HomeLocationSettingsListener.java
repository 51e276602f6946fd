/*
 * Dialog button handler that opens the system location source settings screen. It does not dismiss
 * or cancel the dialog itself.
 */
package world.media.timestamp.camera.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class HomeLocationSettingsListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    HomeLocationSettingsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        activity.startActivity(new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
