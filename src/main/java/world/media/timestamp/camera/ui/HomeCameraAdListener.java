package world.media.timestamp.camera.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import world.media.timestamp.camera.magic.ui.CameraActivity;

class HomeCameraAdListener extends AdListener {
    
    final HomeActivity activity;

    HomeCameraAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Called to notify the app that an ad has been loaded and is ready to be displayed.
     */
    @Override
    public void onAdLoaded() {

    }

    /**
     * Called to notify the app that an ad request has failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    /**
     * Opens CameraActivity and then calls reloadAds(). The other two callbacks are empty.
     */
    @Override
    public void onAdClosed() {
        Intent cameraIntent = new Intent(activity, CameraActivity.class);
        activity.startActivity(cameraIntent);
        activity.reloadAds();
    }
}
