/*
 * Click handler that opens PolicyActivity on top of the home screen without finishing the home
 * screen.
 */
package world.media.timestamp.camera.ui;

import android.content.Intent;
import android.view.View;

class HomePolicyClickListener implements View.OnClickListener {
    
    final HomeActivity activity;

    HomePolicyClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent policyIntent = new Intent(activity, PolicyActivity.class);
        activity.startActivity(policyIntent);
    }
}
