package world.media.timestamp.camera.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class HomeCreationAdListener extends AdListener {
    
    final HomeActivity activity;

    HomeCreationAdListener(HomeActivity activity) {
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
     * Opens MyCreation and then calls reloadAds(). onAdLoaded() and onAdFailedToLoad() do nothing.
     */
    @Override
    public void onAdClosed() {
        Intent creationIntent = new Intent(activity, MyCreation.class);
        activity.startActivity(creationIntent);
        activity.reloadAds();
    }
}
