package world.media.timestamp.camera.ui;

import com.google.android.gms.ads.a_2;

class PolicyAdListener extends a_2 {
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
