// Stand-in for the Google Mobile Ads interstitial: no ad ever loads or shows.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
    }

    /** Loads an ad: loads nothing and calls no listener. */
    public void a(d request) {
    }

    /** Is an ad loaded: never. */
    public boolean d() {
        return false;
    }

    /** Shows the ad: nothing to show. */
    public void g() {
    }
}
