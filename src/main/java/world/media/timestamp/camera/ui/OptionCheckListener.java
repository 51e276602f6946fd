/*
 * Saves each settings toggle and updates the views that depend on it. It picks the branch by
 * comparing the changed button with SettingActivity's fields, and SettingActivity registers it on
 * locationSwitch.
 */
package world.media.timestamp.camera.ui;

import android.view.View;
import android.widget.CompoundButton;

class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
final SettingActivity activity;
    OptionCheckListener(SettingActivity c)
  {
      activity=c;
  }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton == activity.timeStampSwitch) {
            activity.settings.setShowTimestamp(activity.getApplicationContext(), checked);
            // Turning the timestamp on reveals the notification checkbox only when the
            // notification permission is already held. Turning it off hides the checkbox and shows
            // enableView.
            if (checked) {
                activity.showNotificationOption();
            } else {
                activity.notificationCheck.setVisibility(View.GONE);
                activity.enableView.setVisibility(View.VISIBLE);
            }
        } else if (compoundButton == activity.locationSwitch) {
            activity.settings.setShowLocation(activity.getApplicationContext(), checked);
            // The location format radio group stays visible only while location is on.
            if (checked) {
                activity.locationGroup.setVisibility(View.VISIBLE);
            } else {
                activity.locationGroup.setVisibility(View.GONE);
            }
        } else if (compoundButton == activity.notificationCheck) {
            activity.settings.setShowNotification(activity.getApplicationContext(), checked);
        } else if (compoundButton == activity.fileNameSwitch) {
            activity.settings.setAddFileName(activity.getApplicationContext(), checked);
        }

    }
}
