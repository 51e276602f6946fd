package world.media.timestamp.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page.
 */
class RateClickListener implements View.OnClickListener {

    final HomeActivity activity;

    RateClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the store page of the app with the given package; the promoted apps' dialogs use it too.
     */
    static void openStorePage(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }

    @Override
    public void onClick(View v) {
        openStorePage(activity, activity.getPackageName());
    }
}
