// Stand-in for Google's AdMob SDK (no ad network is reachable here): a plain, empty banner view
// as wide as its parent and as high as its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 0);
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    /**
     * The request is ignored, and on fill nothing is drawn, where the SDK renders an ad.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answer(() -> {}, () -> adListener);
    }
}
