package world.media.timestamp.camera.ui;

import android.content.Intent;

class SplashHomeRunnable implements Runnable {
    
    final world.media.timestamp.camera.ui.SplashAdListener activity;

    SplashHomeRunnable(world.media.timestamp.camera.ui.SplashAdListener activity) {
        this.activity = activity;
    }

    /**
     * Same guard as the listener: only the first path to find adShown set opens HomeActivity and
     * finishes the splash screen.
     */
    @Override
    public void run() {
        if (activity.screen.adShown) {
            Intent mPublicIntent = new Intent(activity.screen, HomeActivity.class);
            activity.screen.adShown = false;
            activity.screen.startActivity(mPublicIntent);
            activity.screen.finish();
        }
    }
}
