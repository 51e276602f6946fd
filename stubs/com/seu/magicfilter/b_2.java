// Stand-in for the magicfilter camera engine builder: builds the plain engine stand-in.
package com.seu.magicfilter;

import com.seu.magicfilter.widget.MagicCameraView;

public class b_2 {
    public a_2 a(MagicCameraView view) {
        return new a_2();
    }
}
