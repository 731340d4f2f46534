// Stand-in for the StartApp SDK (an ad service, not reachable here): shows nothing and counts
// the ads asked for, so a test can see them.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static int shown = 0;

    public static void showAd(Context context) {
        shown++;
    }

    /**
     * Does nothing here; the SDK uses it to turn off its splash ad.
     */
    public static void disableSplash() {
    }
}
