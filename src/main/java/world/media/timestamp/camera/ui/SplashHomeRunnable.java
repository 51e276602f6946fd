/*
 * Delayed task that moves from the splash screen to HomeActivity, used when the splash ad fails to
 * load.
 */
package world.media.timestamp.camera.ui;

import android.content.Intent;

class SplashHomeRunnable implements Runnable {
    
    final SplashAdListener listener;

    SplashHomeRunnable(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.screen.adShown) {
            Intent homeIntent = new Intent(listener.screen, HomeActivity.class);
            // Clearing adShown before starting home means a later ad close or launch runnable sees
            // false and does not open HomeActivity a second time.
            listener.screen.adShown = false;
            listener.screen.startActivity(homeIntent);
            listener.screen.finish();
        }
    }
}
