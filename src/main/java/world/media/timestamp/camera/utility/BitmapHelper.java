package world.media.timestamp.camera.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Names, decodes, turns and saves the photos that the camera takes and the stamp rewrites.
 */
public class BitmapHelper {

    private static BitmapHelper instance;

    public static BitmapHelper getInstance() {
        if (instance == null) {
            instance = new BitmapHelper();
        }
        return instance;
    }

    /**
     * A new file named after the current time in the folder that MyCreation lists, which is made
     * when missing.
     */
    public File getBitmap(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Insta Timestamp Camera");
        dir.mkdirs();
        return new File(dir, "IMG_" + DateFormatter.getInstance().format(System.currentTimeMillis(), "yyyyMMdd_HHmmss_SSS") + ".jpg");
    }

    /**
     * Decodes the file into a mutable bitmap turned upright by its EXIF orientation; the degrees
     * turned go into orientation[0].
     */
    public Bitmap decodeBitmap(String path, int[] orientation) throws IOException {
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                orientation[0] = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                orientation[0] = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                orientation[0] = 270;
                break;
            default:
                orientation[0] = 0;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + path);
        }
        if (orientation[0] == 0) {
            return bitmap;
        }
        return rotateBitmap(bitmap, orientation[0]).copy(Bitmap.Config.ARGB_8888, true);
    }

    public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void saveBitmap(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }
}
