package world.media.timestamp.camera.ui;

class ColorChangeListener implements com.rtugeek.android.colorseekbar.a {
final SettingActivity activity;
    ColorChangeListener(SettingActivity sActivity)
  {
      activity=sActivity;
  }
    @Override
    public void a(int colorPosition, int alphaPosition, int color) {
        // Saves the callback's color, then repaints the swatch from the bar's current color.
        activity.settings.setTextColor(activity.getApplicationContext(),
                color
        );
        activity.applyTextColor(activity.colorBar.getColor());
    }
}
