/*
 * Saves the color picked on the ColorSeekBar as the stamp text color, then repaints
 * SettingActivity's color swatch.
 */
package world.media.timestamp.camera.ui;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

class ColorChangeListener implements ColorSeekBar.OnColorChangeListener {
final SettingActivity activity;
    ColorChangeListener(SettingActivity sActivity)
  {
      activity=sActivity;
  }
    @Override
    public void onColorChangeListener(int colorPosition, int alphaPosition, int color) {
        activity.settings.setTextColor(activity.getApplicationContext(),
                color
        );
        // The swatch is painted from colorBar.getColor(), not from the callback's color argument.
        activity.applyTextColor(activity.colorBar.getColor());
    }
}
