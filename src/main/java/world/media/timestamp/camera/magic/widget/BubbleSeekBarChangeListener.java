package world.media.timestamp.camera.magic.widget;

import android.widget.SeekBar;

/**
 * Receives the beauty bar's changes.
 */
public interface BubbleSeekBarChangeListener extends SeekBar.OnSeekBarChangeListener {
}
