package world.media.timestamp.camera.ui;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import world.media.timestamp.camera.stamp.TimestampStamper;
import world.media.timestamp.camera.utility.PermissionHelper;

public class RequestPermissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user's answer arrives in onRequestPermissionsResult.
        PermissionHelper.getInstance().requestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String permissions[], @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only PermissionHelper's request code is handled, and only the first result is
            // checked. On grant, the passed URIs are stamped.
            case PermissionHelper.REQUEST_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    grantUris();

                } else {
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Expects an "uris" ArrayList extra. Copies it into an array for stampFromUris, then calls
     * finish().
     */
    private void grantUris() {
        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra("uris");
        Uri[] urisArray = new Uri[uris.size()];
        for (int i = 0; i < uris.size(); i++) {
            urisArray[i] = uris.get(i);
        }
        TimestampStamper stamper = new TimestampStamper(getApplicationContext());
        stamper.stampFromUris(urisArray);
        finish();
    }
}
