package world.media.timestamp.camera.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests the permissions that stamping and the location line need.
 */
public class PermissionHelper {

    /**
     * SettingActivity and RequestPermissionActivity both handle the answer under this code.
     */
    public static final int REQUEST_PERMISSIONS = 101;
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static PermissionHelper instance;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    private boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the storage permissions that stamping a file needs are held.
     */
    public boolean hasPermissions(Context context) {
        return isGranted(context, STORAGE);
    }

    public boolean hasLocationPermission(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The notification option depends on what requestPermissions asks for, since a grant of that
     * request shows it.
     */
    public boolean hasNotificationPermission(Context context) {
        return hasPermissions(context);
    }

    public void requestPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_PERMISSIONS);
    }
}
