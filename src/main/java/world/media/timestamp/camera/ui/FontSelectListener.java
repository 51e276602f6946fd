/*
 * Saves the font chosen in the settings font spinner.
 */
package world.media.timestamp.camera.ui;

import android.view.View;
import android.widget.AdapterView;

class FontSelectListener implements AdapterView.OnItemSelectedListener {
final SettingActivity activity;
    FontSelectListener(SettingActivity a)
  {
      activity=a;
  }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Index i points into activity.fonts, the same list the FontSpinnerAdapter displays, so
        // the saved value is the font name shown at that position.
        activity.settings.setFont(activity.getApplicationContext(), (String) activity.fonts.get(i));

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
