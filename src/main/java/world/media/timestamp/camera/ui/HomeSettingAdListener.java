package world.media.timestamp.camera.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class HomeSettingAdListener extends AdListener {
    
    final HomeActivity activity;

    HomeSettingAdListener(HomeActivity activity) {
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
     * Opens SettingActivity and then calls reloadAds(). onAdLoaded() and onAdFailedToLoad() do
     * nothing here.
     */
    @Override
    public void onAdClosed() {
        Intent settingIntent = new Intent(activity, SettingActivity.class);
        activity.startActivity(settingIntent);
        activity.reloadAds();
    }
}
