// Stand-in for play-services-ads, which is not served here: only the close event the app listens for.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
