// Stand-in for the Google Mobile Ads listener: callbacks the app overrides; the stand-ins never call them.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Ad loaded. */
    public void a() {
    }

    /** Ad failed to load. */
    public void a(int errorCode) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Ad closed. */
    public void c() {
    }
}
