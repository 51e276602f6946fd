/*
 * Switch listener that saves each toggle on the settings screen and shows or hides the views that
 * depend on it.
 */
package world.media.timestamp.camera.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * OnCheckedChangeListener for switches.
 */
class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    
    final SettingActivity activity;

    SettingToggleListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the timestamp off hides the notification check and shows enableView. Turning it
        // on leaves the layout to showNotificationOption.
        if (buttonView == activity.timeStampSwitch) {
            activity.settings.setShowTimestamp(activity.getApplicationContext(), isChecked);
            if (isChecked) {
                activity.showNotificationOption();
            } else {
                activity.notificationCheck.setVisibility(View.GONE);
                activity.enableView.setVisibility(View.VISIBLE);
            }
        } else if (buttonView == activity.locationSwitch) {
            activity.settings.setShowLocation(activity.getApplicationContext(), isChecked);
            if (isChecked) {
                // The location format choices are visible only while location is switched on.
                activity.locationGroup.setVisibility(View.VISIBLE);
            } else {
                activity.locationGroup.setVisibility(View.GONE);
            }
        } else if (buttonView == activity.notificationCheck) {
            // The notification check only saves its value and changes no layout.
            activity.settings.setShowNotification(activity.getApplicationContext(), isChecked);
        } else if (buttonView == activity.fileNameSwitch) {
            activity.settings.setAddFileName(activity.getApplicationContext(), isChecked);
        }
    }
}
