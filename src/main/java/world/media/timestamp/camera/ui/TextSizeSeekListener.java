/*
 * Saves the text size from the settings seek bar and updates its label.
 */
package world.media.timestamp.camera.ui;

import android.widget.SeekBar;

class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener{
final SettingActivity activity;
    TextSizeSeekListener(SettingActivity setting)
  {
      activity=setting;
  }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (seekBar == activity.textSizeBar) {
            // Progress is offset by one so the smallest size is 1, never 0; progress 17 saves and
            // shows 18.
            int value = i + 1;
            activity.settings.setTextSize(activity.getApplicationContext(), value);
            activity.textSizeLabel.setText(String.valueOf(value));
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
