package world.media.timestamp.camera.ui;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    
    final SplashScreen screen;

    SplashAdListener(SplashScreen screen) {
        this.screen = screen;
    }

    /**
     * Called to notify the app that an ad has been loaded and is ready to be displayed.
     */
    @Override
    public void onAdLoaded() {
        // The ad is shown only when it is loaded and adShown is still set.
        if (screen.interstitialAd.isLoaded()) {
            if (screen.adShown) {
                screen.interstitialAd.show();
            }
        }
    }

    /**
     * Called to notify the app that an ad request has failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Handler h = new Handler();
        // Waits 3000 ms (3 s) before SplashHomeRunnable tries to move on to HomeActivity.
        h.postDelayed(new SplashHomeRunnable(this), 3000L);
    }

    /**
     * Called to notify that the ad has been dismissed.
     */
    @Override
    public void onAdClosed() {
        if (screen.adShown) {
            Intent homeIntent = new Intent(screen, HomeActivity.class);
            // Clearing adShown before navigating makes every other path that checks it do nothing,
            // so HomeActivity starts once.
            screen.adShown = false;
            screen.startActivity(homeIntent);
            screen.finish();
        }
    }
}
