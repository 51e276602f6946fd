// Stand-in for the magicfilter camera engine (camera device and GL renderer): no camera; a
// picture is a plain grey 640x480 JPEG.
package com.seu.magicfilter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.helper.SavePictureTask;
import com.seu.magicfilter.utils.MagicParams;
import com.seu.magicfilter.widget.MagicCameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MagicEngine {
    /** Builds the plain engine stand-in. */
    public static class Builder {
        public MagicEngine build(MagicCameraView view) {
            return new MagicEngine();
        }
    }

    /** Saves a picture to file, then reports its path to the listener. */
    public void savePicture(File file, SavePictureTask.OnPictureSaveListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        } finally {
            bitmap.recycle();
        }
        listener.onSaved(file.getAbsolutePath());
    }

    public void setBeautyLevel(int level) {
        MagicParams.beautyLevel = level;
    }

    public void setFilter(MagicFilterType type) {
    }

    public void startRecord() {
    }

    public void stopRecord() {
    }

    public void switchCamera() {
    }
}
