// Stand-in for Google's AdMob SDK (no ad network is reachable here): a banner's size in dp.
package com.google.android.gms.ads;

public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    final int height;

    public AdSize(int width, int height) {
        // Auto height is fixed at 50 dp here; the SDK picks it from the screen height.
        this.height = height == AUTO_HEIGHT ? 50 : height;
    }
}
