package world.media.timestamp.camera.ui;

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

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
