/*
 * Starts SplashActivity from the package's launch intent and advances the main looper by set times
 * to observe its hand-over to MainActivity, its choice between an AdMob and a StartApp
 * interstitial, and the consent flow. FILL, the stored consent status and IN_EEA_OR_UNKNOWN pick
 * the path; the MyPref "consent" value shows the outcome.
 */
package com.evrino.ronaldo.cristiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetStandIns() {
        // These statics outlive a test, so each begins with no fill, a location counted as in the
        // EEA and zero StartApp ads.
        AdRequest.FILL = false;
        ConsentInformation.IN_EEA_OR_UNKNOWN = true;
        StartAppAd.shown = 0;
    }

    /** Starts the manifest's launcher and runs the splash for the given time. */
    private SplashActivity launch(long millis) {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // idleFor runs every task due within the time given, so even launch(0) runs the consent
        // answer posted during setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return splash;
    }

    @Test
    public void launchShowsLoadedInterstitialThenOpensTheGrid() {
        AdRequest.FILL = true;
        // Nothing has started at 3900 ms but MainActivity has at 4000, so the hand-over falls in
        // that last 100 ms; with fill it follows an AdMob ad and StartApp is never asked.
        SplashActivity splash = launch(3900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(0, StartAppAd.shown);
        GridView grid = Robolectric.buildActivity(MainActivity.class, main).setup().get().findViewById(R.id.gridView);
        // IMG1 holds four images, one per grid cell.
        assertEquals(4, grid.getAdapter().getCount());
    }

    @Test
    public void launchWithoutAnAdOpensTheGridAndAsksStartApp() {
        // Without fill the splash still hands over by 4000 ms, after exactly one StartApp request.
        SplashActivity splash = launch(4000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, StartAppAd.shown);
        assertTrue(splash.isFinishing());
    }

    private int consentAfterPressing(int button) {
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.UNKNOWN);
        launch(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling lets work posted by the button's callback finish, and init is called so
        // adsRequest reflects the stored choice; a missing "consent" key reads as 0.
        shadowOf(Looper.getMainLooper()).idle();
        AdsClasses.init(app);
        return app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("consent", 0);
    }

    @Test
    public void consentFormChoiceIsStoredAndShapesTheRequest() {
        // Personalized stores 2 and adds no AdMobAdapter extras; non-personalized stores 1 and
        // adds npa "1"; clearing the preferences before ad-free keeps the earlier 1 from hiding
        // that ad-free stores nothing.
        assertEquals(2, consentAfterPressing(DialogInterface.BUTTON_POSITIVE));
        assertNull(AdsClasses.adsRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        assertEquals(1, consentAfterPressing(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("1", AdsClasses.adsRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(0, consentAfterPressing(DialogInterface.BUTTON_NEUTRAL));
        assertFalse(app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).contains("consent"));
    }

    @Test
    public void knownStatusOrOutsideTheEeaIsStoredWithoutAForm() {
        // A known NON_PERSONALIZED status stores 1 with no dialog; outside the EEA even UNKNOWN
        // stores 2, and no dialog may be left showing.
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        launch(0);
        assertEquals(1, app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("consent", 0));
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.UNKNOWN);
        ConsentInformation.IN_EEA_OR_UNKNOWN = false;
        launch(0);
        assertEquals(2, app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("consent", 0));
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form == null || !form.isShowing());
    }
}
