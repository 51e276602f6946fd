package world.media.timestamp.camera.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class CreationAdListener extends  AdListener{
    final MyCreation creation;

    CreationAdListener(MyCreation c)
    {
        creation = c;

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    /**
     * Opens MyCreationView for the item at creation.selectedPosition, which must still index
     * creation.items, then reloads the ad.
     */
    @Override
    public void onAdClosed() {
        Intent intent = new Intent(creation, MyCreationView.class);
        intent.putExtra("imgPath", ((CreationItem) creation.items.get(creation.selectedPosition)).getPath());
        creation.startActivity(intent);
        creation.reloadAd();
    }
}
