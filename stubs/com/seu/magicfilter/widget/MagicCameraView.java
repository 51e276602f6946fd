// Stand-in for the magicfilter camera preview view: an empty view.
package com.seu.magicfilter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MagicCameraView extends View {
    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
