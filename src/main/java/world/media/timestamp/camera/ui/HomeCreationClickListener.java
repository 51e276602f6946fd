package world.media.timestamp.camera.ui;

import android.content.Intent;
import android.view.View;

class HomeCreationClickListener implements View.OnClickListener {
    
    final HomeActivity activity;

    HomeCreationClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // MyCreation is opened here only when d() is false. Otherwise only g() runs.
        if (activity.interstitialAdTwo.d()) {
            activity.interstitialAdTwo.g();
        } else {
            Intent settingIntent = new Intent(activity, MyCreation.class);
            activity.startActivity(settingIntent);
        }
    }

}
