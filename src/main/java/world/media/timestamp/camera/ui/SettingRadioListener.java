/*
 * Radio-group listener that saves choices on the settings screen. The location group selects a
 * LocationFormat and the alignment group a CornerPosition, and each choice is stored through the
 * activity's settings as the enum's ordinal.
 */
package world.media.timestamp.camera.ui;

import android.widget.RadioGroup;

import world.media.timestamp.camera.R;
import world.media.timestamp.camera.stamp.CornerPosition;
import world.media.timestamp.camera.stamp.LocationFormat;

/**
 * OnCheckedChangeListener for radio buttons.
 */
class SettingRadioListener implements RadioGroup.OnCheckedChangeListener {
    
    final SettingActivity activity;

    SettingRadioListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Groups are matched by identity against the activity's fields; a group that is neither
        // one is ignored.
        if (group == activity.locationGroup) {
            switch (checkedId) {
                case R.id.rb1:
                    // The ordinal is what gets stored, so reordering LocationFormat's constants
                    // changes what saved values mean.
                    activity.settings.setLocationType(activity.getApplicationContext(),
                            LocationFormat.LAT_LONG.ordinal());
                    break;
                case R.id.rb2:
                    activity.settings.setLocationType(activity.getApplicationContext(),
                            LocationFormat.LAT_LONG_RADIAN.ordinal());
                    break;
                case R.id.rb3:
                    activity.settings.setLocationType(activity.getApplicationContext(),
                            LocationFormat.CITY.ordinal());
                    break;
                case R.id.rb4:
                    activity.settings.setLocationType(activity.getApplicationContext(),
                            LocationFormat.CITY_AND_COUNTRY.ordinal());
                    break;
                // An id outside the four buttons, such as -1 when the check is cleared, saves
                // nothing.
                default:
                    break;
            }
        } else if (group == activity.alignmentGroup) {
            switch (checkedId) {
                case R.id.rba1:
                    // CornerPosition is also stored by ordinal, so its constant order must stay
                    // fixed for saved alignments to keep their meaning.
                    activity.settings.setTextAlignment(activity.getApplicationContext(),
                            CornerPosition.LEFT_BOTTOM.ordinal());
                    break;
                case R.id.rba2:
                    activity.settings.setTextAlignment(activity.getApplicationContext(),
                            CornerPosition.RIGHT_BOTTOM.ordinal());
                    break;
                case R.id.rba3:
                    activity.settings.setTextAlignment(activity.getApplicationContext(),
                            CornerPosition.LEFT_TOP.ordinal());
                    break;
                case R.id.rba4:
                    activity.settings.setTextAlignment(activity.getApplicationContext(),
                            CornerPosition.RIGHT_TOP.ordinal());
                    break;
                default:
                    break;
            }
        }
    }
}
