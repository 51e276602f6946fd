package world.media.timestamp.camera.ui;

import android.content.Intent;
import android.view.View;

class HomeSettingClickListener implements View.OnClickListener {
    
    final HomeActivity activity;

    HomeSettingClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // SettingActivity is started here only when no ad is loaded. Otherwise only the ad is shown.
        if (activity.interstitialAdThree.isLoaded()) {
            activity.interstitialAdThree.show();
        } else {
            Intent settingIntent = new Intent(activity.getApplicationContext(), SettingActivity.class);
            activity.startActivity(settingIntent);
        }
    }

}
