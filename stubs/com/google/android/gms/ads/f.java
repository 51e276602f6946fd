// Stand-in for the Google Mobile Ads request builder.
package com.google.android.gms.ads;

public class f {
    public d a() {
        return new d();
    }
}
