/*
 * Closes PolicyActivity when its interstitial ad is dismissed; the load success and failure
 * callbacks do nothing.
 */
package world.media.timestamp.camera.ui;

import com.google.android.gms.ads.AdListener;

class PolicyAdListener extends AdListener {
  final PolicyActivity activity;
  PolicyAdListener(PolicyActivity policyActivity)
  {
      activity=policyActivity;
  }
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
