package world.media.timestamp.camera.ui;

import android.content.Intent;
import android.view.View;

import world.media.timestamp.camera.magic.ui.CameraActivity;

class HomeCameraClickListener implements View.OnClickListener {
    
    final HomeActivity activity;

    HomeCameraClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // CameraActivity is started here only when no ad is loaded. Otherwise the ad is shown and
        // this listener opens nothing.
        if (activity.interstitialAdOne.isLoaded()) {
            activity.interstitialAdOne.show();
        } else {
            Intent cameraIntent = new Intent(activity.getApplicationContext(), CameraActivity.class);
            activity.startActivity(cameraIntent);
        }
    }

}
