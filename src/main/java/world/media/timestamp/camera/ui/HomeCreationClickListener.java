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
        // MyCreation is opened here only when no ad is loaded. Otherwise only the ad is shown.
        if (activity.interstitialAdTwo.isLoaded()) {
            activity.interstitialAdTwo.show();
        } else {
            Intent creationIntent = new Intent(activity, MyCreation.class);
            activity.startActivity(creationIntent);
        }
    }

}
