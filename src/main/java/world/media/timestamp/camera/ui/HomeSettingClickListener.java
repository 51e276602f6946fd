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
        // SettingActivity is started here only when d() is false. Otherwise only g() is called.
        if (activity.interstitialAdThree.d()) {
            activity.interstitialAdThree.g();
        } else {
            Intent settingIntent = new Intent(activity.getApplicationContext(), SettingActivity.class);
            activity.startActivity(settingIntent);
        }
    }

}
