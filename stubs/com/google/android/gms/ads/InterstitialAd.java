// Stand-in for the Google Mobile Ads interstitial: no ad ever loads or shows.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Loads nothing and calls no listener. */
    public void loadAd(AdRequest request) {
    }

    /** Never: no ad loads. */
    public boolean isLoaded() {
        return false;
    }

    /** Nothing to show. */
    public void show() {
    }
}
