/*
 * Launch screen that prepares ads and then moves on to MainActivity. It checks consent,
 * initialises StartApp with its splash turned off, runs AdsClasses.init and starts loading its own
 * interstitial. After Durasi milliseconds (4000) it shows that interstitial if one has loaded, and
 * closing the ad opens MainActivity. If no ad has loaded, it opens MainActivity at once and shows
 * a StartApp ad on top.
 */
package com.evrino.ronaldo.cristiano;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class SplashActivity extends AppCompatActivity {
    // Splash screen timer
    private static int Durasi = 4000;
    private InterstitialAd mInterstitialAd;
    private ProgressDialog pd;
    private Boolean showProgress = false;
    String TAG = "Data_Admob";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AdsClasses.checkForConsent(this);

        // Same publisher-id derivation as checkForConsent; here the result is only logged.
        String publisherId = getString(R.string.APP_ID).replace("ca-app-","").replaceAll("~.*","");
        Log.d(TAG, publisherId);
        StartAppSDK.init(this,AdsClasses.STARTAPP_ID,false);
        StartAppAd.disableSplash();

        // load consent preference and interstitial
        AdsClasses.init(this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdsClasses.ADMOB_INTERSTITIAL);
        requestInterstitial();


        // The delay is fixed, so after 4000 ms the choice is made whether or not the load has
        // finished, and a slow ad is skipped.
        new Handler().postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer.
             */

            @Override
            public void run() {
                // show admob
                showInterstitial();
            }
        }, Durasi);

        pd = new ProgressDialog(this);
    }



    private void requestInterstitial() {
        if (showProgress) {
            pd.setCancelable(false);
            pd.show();
        }
        mInterstitialAd.loadAd(AdsClasses.adsRequest());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                //show interstitial
                if (showProgress) {
                    pd.dismiss();
                    showInterstitial();
                }
            }

            @Override
            public void onAdClosed() {
                // MainActivity opens only after the user closes the interstitial. finish removes
                // the splash screen, so Back does not return to it.
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
    }

    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            showProgress = false;
        } else {
            showProgress = false;
            startActivity(new Intent(this, MainActivity.class));
            StartAppAd.showAd(this);
            // finish removes the splash screen here too, so pressing Back in MainActivity never
            // shows it again.
            finish();
        }
    }
}
