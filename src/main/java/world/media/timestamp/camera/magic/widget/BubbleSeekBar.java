/*
 * A plain SeekBar whose listener setter takes a BubbleSeekBarChangeListener and registers it as
 * the ordinary seek bar listener, replacing any earlier one.
 */
package world.media.timestamp.camera.magic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The camera's beauty level bar.
 */
public class BubbleSeekBar extends SeekBar {

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBubbleSeekBarChangeListener(BubbleSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(listener);
    }
}
