/*
 * Click handler that opens HomeActivity and then finishes the exit activity, so the exit screen
 * does not stay on the back stack.
 */
package world.media.timestamp.camera.ui;

import android.content.Intent;
import android.view.View;

class ExitHomeClickListener implements View.OnClickListener {
    
    final Activity_Exit activity;

    ExitHomeClickListener(Activity_Exit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
