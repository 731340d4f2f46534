/*
 * Drives MainActivity under Robolectric, where AdRequest.FILL decides whether every AdMob load
 * succeeds and StartAppAd.shown counts StartApp requests. The tests check the grid and its tap,
 * the banner and native views the layout keeps, and how the AdsClasses interstitial helpers choose
 * between AdMob and StartApp as loads succeed or fail.
 */
package com.evrino.ronaldo.cristiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * FILL and shown are static and would carry over from an earlier test, so each test begins
     * with no fill and zero StartApp ads.
     */
    @Before
    public void resetStandIns() {
        AdRequest.FILL = false;
        StartAppAd.shown = 0;
    }

    @Test
    public void gridShowsEveryWallpaperInSquaresAndOpensTheOneTapped() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridView);
        // getChildCount counts only laid-out cells, so this equality needs every IMG1 wallpaper to
        // fit on the test screen at once.
        assertEquals(main.getAssets().list("IMG1").length, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            assertTrue(cell.getWidth() > 0);
            assertEquals(cell.getWidth(), cell.getHeight());
        }
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(2, show.getIntExtra("id", -1));
    }

    @Test
    public void bannerFallsBackToStartAppAndNativeFrameShowsOnlyWhenLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout banner = main.findViewById(R.id.bannerads);
        // With no fill the frame keeps both banners, AdMob first and StartApp second, and the
        // native frame stays hidden; with fill only the AdMob banner is left and the native frame
        // shows an AdView.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.getChildAt(1) instanceof Banner);
        assertEquals(View.GONE, main.findViewById(R.id.ads_native_1).getVisibility());

        AdRequest.FILL = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, ((FrameLayout) main.findViewById(R.id.bannerads)).getChildCount());
        FrameLayout nativeFrame = main.findViewById(R.id.ads_native_1);
        assertEquals(View.VISIBLE, nativeFrame.getVisibility());
        assertTrue(nativeFrame.getChildAt(0) instanceof AdView);
    }

    @Test
    public void interstitialHelpersAlternateAdMobAndStartApp() {
        AdRequest.FILL = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup with fill left an AdMob interstitial loaded, so this call shows it: the StartApp
        // count stays 0 and getIsAd moves to 2.
        AdsClasses.InterstitialAds(main);
        assertEquals(0, StartAppAd.shown);
        assertEquals(2, AdsClasses.getIsAd(main));
        AdRequest.FILL = false;
        // AdRequest reads FILL only when its posted answer runs, so any load pending now fails and
        // the next call finds nothing loaded.
        shadowOf(Looper.getMainLooper()).idle();
        AdsClasses.InterstitialAds(main);
        assertEquals(1, StartAppAd.shown);
        assertEquals(1, AdsClasses.getIsAd(main));
        // AdMob not loaded: the same call falls through to StartApp.
        AdsClasses.InterstitialAds(main);
        assertEquals(2, StartAppAd.shown);
        assertEquals(1, AdsClasses.getIsAd(main));

        // These two calls both reach StartApp, taking the count to 3 and then 4, while getNoAds
        // steps from 2 to 1.
        AdsClasses.InterstitialAdsNoApplovin(main);
        assertEquals(3, StartAppAd.shown);
        assertEquals(2, AdsClasses.getNoAds(main));
        AdsClasses.InterstitialAdsNoApplovin(main);
        assertEquals(4, StartAppAd.shown);
        assertEquals(1, AdsClasses.getNoAds(main));

        // With nothing loaded this falls back to StartApp (count 5); after init with fill and an
        // idle looper, the next call shows AdMob and the count stays 5.
        AdsClasses.InterstitialAdsAdmob(main);
        assertEquals(5, StartAppAd.shown);
        AdRequest.FILL = true;
        AdsClasses.init(main);
        shadowOf(Looper.getMainLooper()).idle();
        AdsClasses.InterstitialAdsAdmob(main);
        assertEquals(5, StartAppAd.shown);
    }

    @Test
    public void interstitialHelpersShowStartAppBeforeAnyInit() throws Exception {
        // Clearing the static interstitialAd by reflection models calls made before any init; each
        // of the three helpers must then fall back to StartApp.
        Field interstitial = AdsClasses.class.getDeclaredField("interstitialAd");
        interstitial.setAccessible(true);
        interstitial.set(null, null);
        AdsClasses.InterstitialAds(RuntimeEnvironment.getApplication());
        AdsClasses.InterstitialAdsNoApplovin(RuntimeEnvironment.getApplication());
        AdsClasses.InterstitialAdsAdmob(RuntimeEnvironment.getApplication());
        assertEquals(3, StartAppAd.shown);
    }
}
