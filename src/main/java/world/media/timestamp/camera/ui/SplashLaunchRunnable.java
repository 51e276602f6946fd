/*
 * Delayed task that leaves the splash screen for HomeActivity only while adShown is set, and
 * clears that flag so the ad listener does not open home again.
 */
package world.media.timestamp.camera.ui;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
    
    final SplashScreen screen;

    SplashLaunchRunnable(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen.adShown) {
            Intent homeIntent = new Intent(screen, HomeActivity.class);
            screen.adShown = false;
            screen.startActivity(homeIntent);
            screen.finish();
        }
    }
}
