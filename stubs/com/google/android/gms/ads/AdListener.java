// Stand-in for the Google Mobile Ads SDK, an ad service that no registry here serves: the
// callbacks an ad sends to the app.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
