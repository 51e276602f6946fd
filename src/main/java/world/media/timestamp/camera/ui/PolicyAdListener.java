package world.media.timestamp.camera.ui;

import com.google.android.gms.ads.AdListener;

class PolicyAdListener extends AdListener {
  final PolicyActivity activity;
  PolicyAdListener(PolicyActivity policyActivity)
  {
      activity=policyActivity;
  }
    @Override
    public void a(int i) {

    }

    @Override
    public void a() {

    }

    /**
     * Finishes the policy screen; the other two callbacks do nothing.
     */
    @Override
    public void c() {
        activity.finish();
    }
}
