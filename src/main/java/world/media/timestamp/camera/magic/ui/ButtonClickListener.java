/*
 * Sends every button on the camera screen to its action on CameraActivity, choosing by the clicked
 * view's id. The panel buttons call slideUp or slideDown, and the switch button flips the camera.
 * The shutter first checks that external storage may be written. If it may not, the shutter asks
 * for that permission, using its own view id as the request code, and
 * CameraActivity.onRequestPermissionsResult then takes the picture or toggles recording.
 */
package world.media.timestamp.camera.magic.ui;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.View;

import world.media.timestamp.camera.R;

class ButtonClickListener implements View.OnClickListener {

    final CameraActivity activity;

    ButtonClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camera_beauty:
                activity.slideUp(activity.beautyLayout);
                break;
            case R.id.btn_camera_filter:
                activity.slideUp(activity.filterLayout);
                break;
            case R.id.btn_camera_closefilter:
                activity.slideDown(activity.filterLayout);
                break;
            case R.id.btn_camera_closebeauty:
                activity.slideDown(activity.beautyLayout);
                break;
            case R.id.btn_camera_switch:
                activity.cameraRenderer.switchCamera();
                break;
            case R.id.btn_camera_shutter:
                if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_DENIED) {
                    // Nothing is captured on this click. The capture waits for the permission
                    // answer.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, v.getId());
                } else {
                    // Any mode other than singleMode toggles recording.
                    if (activity.captureMode == activity.singleMode)
                        activity.takePicture();
                    else
                        activity.toggleRecording();
                }
                break;
        }
    }
};
