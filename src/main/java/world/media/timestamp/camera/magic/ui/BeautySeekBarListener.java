/*
 * Passes each progress value of the beauty seek bar straight to the camera renderer as its beauty
 * level. Touch start and touch stop do nothing.
 */
package world.media.timestamp.camera.magic.ui;

import android.widget.SeekBar;

import world.media.timestamp.camera.magic.widget.BubbleSeekBarChangeListener;

class BeautySeekBarListener implements BubbleSeekBarChangeListener {
    final CameraActivity activity;

    BeautySeekBarListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // This runs for every progress change whatever the boolean argument says.
        activity.cameraRenderer.setBeautyLevel(progress);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
};
