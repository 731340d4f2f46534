/*
 * Static helper that requests and shows ads for the app's screens, using AdMob first and StartApp
 * as the other network, and shaping each AdMob request from a stored consent choice. init must run
 * first: it reads the saved consent into CONSENT and creates the shared interstitial, which starts
 * loading a new ad each time one is closed. checkForConsent asks the consent SDK for the user's
 * status, may show a consent form, and stores the result through Myprefset. CONSENT only picks
 * that result up on the next Mypref call. The interstitial methods switch between AdMob and
 * StartApp using counters kept in SharedPreferences, so the sequence carries on across app
 * restarts.
 */
package com.evrino.ronaldo.cristiano;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.net.MalformedURLException;
import java.net.URL;

public class AdsClasses {

    public static final int DEBUG_MODE = 0;
    public static final int ADS_ON = 1;
    public static String TAG = "Data_Admob";
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;
    /**
     * Mirrors the saved "consent" preference: 0 when nothing is stored, 1 after a non-personalized
     * choice and 2 after a personalized one. It is refreshed only by Mypref, not when Myprefset
     * saves a new value.
     */
    public static int CONSENT = 0;
    /**
     * Static so that showForm can display the form from inside the form's own load callback.
     */
    private static ConsentForm form;
    public static final String ADMOB_BANNER = "ca-app-pub-0000000000000000/0000000000";//ganti id nya
    public static final String ADMOB_INTERSTITIAL = "ca-app-pub-0000000000000000/1111111111";//ganti id nya
    public static final String STARTAPP_ID = "000000000";
    /**
     * Height in dp of each ad that loadLoopNative creates; the width is always the full width.
     */
    public static final int AD_SIZE = 250;
    public static final int AD_SHOW_PER_CLICKS = 300;

    /**
     * Builds a request from CONSENT. The values 0 and 1 attach the "npa" extras bundle, so AdMob
     * serves non-personalized ads, and any other value, such as 2, builds a plain request. For
     * example, a fresh install with no stored choice has CONSENT 0 and gets non-personalized ads.
     */
    public static AdRequest adsRequest() {
        if(CONSENT==1){
            return new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
        } else if (CONSENT==0){
            return new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
        }else{
            return new AdRequest.Builder()
                    .build();

        }

    }


    /**
     * The order matters: Mypref loads CONSENT before initAds builds the first interstitial request
     * from it.
     */
    public static void init(Context context){
        Mypref(context);
        initAds(context);
    }

    public static void Mypref(Context context){
        pref = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The default 0 applies when no choice has been saved yet.
        CONSENT = pref.getInt("consent", 0);
    }

    /**
     * Saves with apply, which writes in the background. It changes only the stored value; CONSENT
     * keeps its old value until Mypref runs again.
     */
    public static void Myprefset(Context context, int i){
        pref = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putInt("consent", i);
        editor.apply();
    }

    public static void initAds(Context mContext) {
        // Initialize Admob
        initAdmob(mContext);
    }

    // Start interstitial admob
    private static InterstitialAd interstitialAd;

    /**
     * Creates the single shared interstitial and starts its first load. Each later call replaces
     * the earlier instance with a new one.
     */
    private static void initAdmob(Context mContext) {

        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(ADMOB_INTERSTITIAL);
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd(adsRequest());

    }

    /**
     * Listener for the shared interstitial. Only onAdClosed does any work; the other callbacks
     * just call super.
     */
    private static AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Starts loading the next ad as soon as one is dismissed, so a later AdMob turn can
            // find one ready.
            interstitialAd.loadAd(adsRequest());
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }
    };

    // End interstitial admob

    public static void InterstitialAds(Context context){
        // The stored counter defaults to 1, so the first call on a new install is an AdMob turn.
        // Example: with the counter at 1 and an ad loaded, the counter becomes 2 and AdMob shows;
        // the next call sees 2, sets the counter back to 1 and shows StartApp.
        int isAdAds = getIsAd( context );

        if(isAdAds==1)
        {
            setIsAd( context , 2);
            // When AdMob isn't ready, a load is started (once init has made the interstitial) and
            // the recursive call sees 2. StartApp is then shown during this same click, and the
            // counter goes back to 1.
            if(interstitialAd==null || !interstitialAd.isLoaded()){
                if(interstitialAd!=null) interstitialAd.loadAd(AdsClasses.adsRequest());
                InterstitialAds(context);
            }else {
                interstitialAd.show();
            }

        }
        else if(isAdAds==2)
        {
            setIsAd( context , 1);
            // Unlike InterstitialAdsNoApplovin, this branch does not initialise StartApp itself;
            // SplashActivity does that when the app launches.
            StartAppAd.showAd( context );
        }
    }

    public static void InterstitialAdsNoApplovin(Context context){
        // Works like InterstitialAds but keeps its own counter in a separate preferences file, so
        // the two sequences advance independently of each other.
        int isAdAds = getNoAds(context);

        if(isAdAds==1)
        {
            setNoAds( context , 2);
            if(interstitialAd==null || !interstitialAd.isLoaded()){
                if(interstitialAd!=null) interstitialAd.loadAd(AdsClasses.adsRequest());
                InterstitialAds(context);
            }else {
                interstitialAd.show();
            }

        }
        else if(isAdAds==2)
        {
            setNoAds( context , 1);
            // Initialises StartApp immediately before showing its ad.
            StartAppSDK.init( context, STARTAPP_ID, true);
            StartAppAd.showAd( context );
        }
    }

    /**
     * Keeps no counter: it shows AdMob whenever an ad is already loaded and StartApp otherwise.
     * Nothing here starts a new AdMob load.
     */
    public static void InterstitialAdsAdmob(Context context){
        if(interstitialAd!=null && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        else{
            StartAppAd.showAd( context );
        }
    }




    //set get shared pref
    public static void setIsAd(Context context , int valIsAd) {
        try {
            // commit writes synchronously, so the next call reads the new value. Any exception is
            // ignored, and the counter keeps its old value.
            context.getSharedPreferences( "_ads_data" , Context.MODE_PRIVATE ).edit().putInt( "_ads_data_val" , valIsAd ).commit();
        } catch (Exception e) {

        }
    }

    public static int getIsAd(Context context) {
        // A missing value counts as 1, which starts the sequence on the AdMob branch.
        return context.getSharedPreferences( "_ads_data" , Context.MODE_PRIVATE ).getInt( "_ads_data_val" , 1 ) ;
    }

    public static void setNoAds(Context context ,int valNoAds) {
        try {
            context.getSharedPreferences( "_noads_data" , Context.MODE_PRIVATE ).edit().putInt( "_noads_data_val" , valNoAds ).commit();
        } catch (Exception e) {
        }
    }
    public static int getNoAds(Context context) {
        return context.getSharedPreferences( "_noads_data" , Context.MODE_PRIVATE ).getInt( "_noads_data_val" , 1 ) ;
    }

    // start loop native

    public static void loadLoopNative(final int current, final int countads, final Activity act){
        // Fills the views ads_native_1 through ads_native_countads one at a time, because each
        // slot's callback starts the next one. A call with current 1 and countads 3 fills slots 1,
        // 2 and 3, then stops when current reaches 4. Every id must exist in the activity's
        // layout; otherwise findViewById returns null and addView throws.
        if(current<=countads){
            final FrameLayout frameLayout = act.findViewById(act.getResources().getIdentifier("ads_native_"+current, "id", act.getPackageName()));
            AdRequest adRequest = adsRequest();
            AdView adsNative = new AdView(act.getApplication());
            adsNative.setAdSize(new AdSize( AdSize.FULL_WIDTH,AD_SIZE));
            adsNative.setAdUnitId(ADMOB_BANNER);
            frameLayout.addView(adsNative);
            adsNative.loadAd(adRequest);
            // The chain moves on whether the ad loads or fails, so one failing slot does not stop
            // the slots after it.
            adsNative.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    loadLoopNative(current+1, countads, act);

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Only a slot whose ad loaded is made visible; a failed slot keeps the
                    // visibility the layout gave it.
                    frameLayout.setVisibility(View.VISIBLE);
                    loadLoopNative(current+1, countads, act);

                }
            });
        }
    }

    //Banner Code Start Here

    public static  void loadBanner(final Activity act){
        // The activity's layout must contain a FrameLayout with the id bannerads. The AdMob smart
        // banner goes in first, and a StartApp banner is added to the same container only if AdMob
        // fails.
        final FrameLayout viewbanner = act.findViewById(act.getResources().getIdentifier("bannerads", "id", act.getPackageName()));
        AdRequest request = adsRequest();
        AdView adBanner = new AdView(act.getApplication());
        adBanner.setAdSize(AdSize.SMART_BANNER);
        adBanner.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        viewbanner.addView(adBanner);
        adBanner.loadAd(request);
        adBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Fallback banner; the rules below ask for bottom-centre placement.
                Banner startAppBanner = new Banner(act);
                RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL); // Sets Position of Banner
                bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // Sets Position of Banner
                viewbanner.addView(startAppBanner,bannerParameters);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        });
    }




    //Banner Code End Here

    public static void checkForConsent(final Context context) {
        // The consent check is asynchronous and its result arrives in the listener. Because of
        // this, init can run before consent is known and build its first request from the
        // previously saved choice.
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        // Derives the publisher id from the APP_ID resource by dropping the "ca-app-" prefix and
        // everything from "~" onward. For example, "ca-app-pub-123~456" becomes "pub-123".
        String[] publisherIds = {context.getString(R.string.APP_ID).replace("ca-app-","").replaceAll("~.*","")};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {


            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                switch(consentStatus) {
                    case PERSONALIZED:
                        Log.d(TAG, "Showing Personalized ads");
                        AdsClasses.showPersonalizedAds(context);
                        break;
                    case NON_PERSONALIZED:
                        Log.d(TAG, "Showing Non-Personalized ads");
                        AdsClasses.showNonPersonalizedAds(context);
                        break;
                    case UNKNOWN:
                        Log.d(TAG, "Requesting Consent");
                        // For UNKNOWN status the form is shown only when the request comes from
                        // the EEA or the location is unknown. Anywhere else, personalized ads are
                        // recorded without asking.
                        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                            requestConsent(context);
                        } else {
                            showPersonalizedAds(context);
                        }
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

            }
        });
    }

    /**
     * Builds a consent form with personalized, non-personalized and ad-free options and starts
     * loading it. The form is displayed later, in onConsentFormLoaded, not here.
     */
    private static void requestConsent(final Context context) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy.example/p/privacy-policy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        Log.d(TAG, "Requesting Consent: onConsentFormLoaded");
                        showForm();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        Log.d(TAG, "Requesting Consent: onConsentFormOpened");
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        Log.d(TAG, "Requesting Consent: onConsentFormClosed");
                        // Choosing ad-free only writes a log line; no preference is stored on this
                        // path.
                        if (userPrefersAdFree) {
                            Log.d(TAG, "Requesting Consent: User prefers AdFree");
                        } else {
                            Log.d(TAG, "Requesting Consent: Requesting consent again");
                            switch(consentStatus) {
                                case PERSONALIZED:
                                    showPersonalizedAds(context);
                                    break;
                                case NON_PERSONALIZED:
                                    showNonPersonalizedAds(context);
                                    break;
                                // A form closed without a definite choice is treated as
                                // non-personalized.
                                case UNKNOWN:
                                    showNonPersonalizedAds(context);
                                    break;
                            }


                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.d(TAG, "Requesting Consent: onConsentFormError. Error - " + errorDescription);

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        form.load();
    }

    /**
     * Records personalized consent in three places: the consent SDK, the "consent" preference as
     * 2, and StartApp, using the current time as the timestamp.
     */
    private static void showPersonalizedAds(Context context) {
        ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
        Myprefset(context, 2);
        StartAppSDK.setUserConsent(context,
                "pas",
                System.currentTimeMillis(),
                false);
    }

    /**
     * Same as the personalized case but stores 1, so after the next Mypref call adsRequest adds
     * the npa extras.
     */
    private static void showNonPersonalizedAds(Context context) {
        ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        Myprefset(context, 1);
        StartAppSDK.setUserConsent(context,
                "pas",
                System.currentTimeMillis(),
                true);
    }

    /**
     * The AdMob adapter reads this bundle as a request for non-personalized ads.
     */
    public static Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Only called from onConsentFormLoaded, and form is assigned before load starts, so the null
     * branch matters only if showForm is called from somewhere else.
     */
    private static void showForm() {
        if (form == null) {
            Log.d(TAG, "Consent form is null");
        }
        if (form != null) {
            Log.d(TAG, "Showing consent form");
            form.show();
        } else {
            Log.d(TAG, "Not Showing consent form");
        }
    }
}
