/*
 * Saves the date pattern chosen in the settings spinner.
 */
package world.media.timestamp.camera.ui;

import android.view.View;
import android.widget.AdapterView;

  class DateFormatSelectListener implements AdapterView.OnItemSelectedListener {
  final SettingActivity activity;
    private final String[] formats;
  DateFormatSelectListener(SettingActivity settingActivity,String[] form)
  {
      activity=settingActivity;
      formats=form;
  }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // formats holds the raw patterns in the same order as the spinner's formatted samples, so
        // index i saves a pattern rather than the displayed date.
        activity.settings.setDateFormat(activity.getApplicationContext(), formats[i]);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
