// Stand-in for the Google Mobile Ads request: carries nothing.
package com.google.android.gms.ads;

public final class d {
}
