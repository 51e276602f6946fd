/*
 * Saves the radio choices for location format and stamp corner as enum ordinals in
 * TimestampPreferences. SettingActivity registers it on alignmentGroup, and when the screen opens
 * it maps stored ordinals back to the same radio ids.
 */
package world.media.timestamp.camera.ui;

import android.widget.RadioGroup;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.stamp.CornerPosition;
import world.media.timestamp.camera.stamp.LocationFormat;

  class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  final SettingActivity activity;
  RadioCheckListener(SettingActivity settingActivity)
  {
      activity=settingActivity;
  }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Groups are told apart by identity with SettingActivity's fields; any other group writes
        // nothing.
        if (radioGroup == activity.locationGroup) {
            // rb1 to rb4 map to LAT_LONG, LAT_LONG_RADIAN, CITY and CITY_AND_COUNTRY. An unmatched
            // id, such as -1 when the group is cleared, stores nothing.
            if (i == R.id.rb1) {
                activity.settings.setLocationType(activity.getApplicationContext(),
                        LocationFormat.LAT_LONG.ordinal());
            } else if (i == R.id.rb2) {
                activity.settings.setLocationType(activity.getApplicationContext(),
                        LocationFormat.LAT_LONG_RADIAN.ordinal());
            } else if (i == R.id.rb3) {
                activity.settings.setLocationType(activity.getApplicationContext(),
                        LocationFormat.CITY.ordinal());
            } else if (i == R.id.rb4) {
                activity.settings.setLocationType(activity.getApplicationContext(),
                        LocationFormat.CITY_AND_COUNTRY.ordinal());
            }
        } else if (radioGroup == activity.alignmentGroup) {
            // rba1 to rba4 map to LEFT_BOTTOM, RIGHT_BOTTOM, LEFT_TOP and RIGHT_TOP. Because
            // ordinals are stored, reordering the CornerPosition constants changes what saved
            // values mean.
            if (i == R.id.rba1) {
                activity.settings.setTextAlignment(activity.getApplicationContext(),
                        CornerPosition.LEFT_BOTTOM.ordinal());
            } else if (i == R.id.rba2) {
                activity.settings.setTextAlignment(activity.getApplicationContext(),
                        CornerPosition.RIGHT_BOTTOM.ordinal());
            } else if (i == R.id.rba3) {
                activity.settings.setTextAlignment(activity.getApplicationContext(),
                        CornerPosition.LEFT_TOP.ordinal());
            } else if (i == R.id.rba4) {
                activity.settings.setTextAlignment(activity.getApplicationContext(),
                        CornerPosition.RIGHT_TOP.ordinal());
            }
        }

    }
}
