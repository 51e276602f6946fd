/*
 * Handles toggles the same way as OptionCheckListener, and also requests the notification
 * permission when the timestamp is switched on; SettingActivity registers it on timeStampSwitch.
 */
package world.media.timestamp.camera.ui;

import android.view.View;
import android.widget.CompoundButton;

import world.media.timestamp.camera.utility.PermissionHelper;

class OptionCheckListenerAlt implements CompoundButton.OnCheckedChangeListener {
final SettingActivity activity;
    OptionCheckListenerAlt(SettingActivity c)
  {
      activity=c;
  }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton == activity.timeStampSwitch) {
            activity.settings.setShowTimestamp(activity.getApplicationContext(), checked);
            if (checked) {
                // Without the permission, showNotificationOption changes nothing yet. After the
                // request, SettingActivity.onRequestPermissionsResult shows the checkbox on a
                // grant or unchecks this switch on a denial, which calls back here with false and
                // hides the checkbox.
                activity.showNotificationOption();
                PermissionHelper helper = PermissionHelper.getInstance();
                if (!helper.hasNotificationPermission(activity)) helper.requestPermissions(activity);
            } else {
                // This branch runs both for a user toggle and for disableTimeStamp's
                // setChecked(false).
                activity.notificationCheck.setVisibility(View.GONE);
                activity.enableView.setVisibility(View.VISIBLE);
            }
        } else if (compoundButton == activity.locationSwitch) {
            // Location and file-name branches match OptionCheckListener exactly.
            activity.settings.setShowLocation(activity.getApplicationContext(), checked);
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
