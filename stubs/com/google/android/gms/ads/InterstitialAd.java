// Stand-in for Google's AdMob SDK (no ad network is reachable here): an interstitial that shows
// nothing; once loaded, show reports opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(() -> loaded = true, () -> adListener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (adListener == null) return;
        // Both fire at once; the SDK reports closing on user dismissal.
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
