package world.media.timestamp.camera.ui;

import android.view.View;

/**
 * Leaves the app: every activity of its task closes.
 */
class ExitYesListener implements View.OnClickListener {

    final Activity_Exit activity;

    ExitYesListener(Activity_Exit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
