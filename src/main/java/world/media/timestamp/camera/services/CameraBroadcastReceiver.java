/*
 * Stamps a newly taken picture when a new-picture broadcast arrives on platforms before Android N,
 * by passing the intent's data URI to TimestampStamper; the boot branch only reads the SDK level.
 */
package world.media.timestamp.camera.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import world.media.timestamp.camera.stamp.TimestampStamper;

public class CameraBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("android.hardware.action.NEW_PICTURE") || intent.getAction().equals("com.android.camera.NEW_PICTURE")) {
            // From Android N on, nothing is stamped here, since N stopped sending these implicit
            // picture broadcasts.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                new TimestampStamper(context).stampFromUris(new Uri[]{intent.getData()});
            }

        } else if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

            int sdkVersion = Build.VERSION.SDK_INT;
        }
    }
}
