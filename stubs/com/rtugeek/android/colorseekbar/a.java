// Stand-in for the colorseekbar colour change listener.
package com.rtugeek.android.colorseekbar;

public interface a {
    void a(int colorPosition, int alphaPosition, int color);
}
