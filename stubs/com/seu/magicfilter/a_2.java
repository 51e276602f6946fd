// Stand-in for the magicfilter camera engine (camera device and GL renderer): no camera; a
// picture is a plain grey 640x480 JPEG.
package com.seu.magicfilter;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class a_2 {
    /** Saves a picture to file, then reports its path to the listener. */
    public void a(File file, com.seu.magicfilter.d.c listener) {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        } finally {
            bitmap.recycle();
        }
        listener.a(file.getAbsolutePath());
    }

    /** Sets the beauty level. */
    public void a(int level) {
        com.seu.magicfilter.e.c.a = level;
    }

    /** Sets the filter. */
    public void a(com.seu.magicfilter.c.c.c filter) {
    }

    /** Starts recording. */
    public void c() {
    }

    /** Stops recording. */
    public void d() {
    }

    /** Switches camera. */
    public void e() {
    }
}
