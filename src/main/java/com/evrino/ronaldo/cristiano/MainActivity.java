/*
 * Sets the grid layout, runs the AdsClasses helpers on this activity, then fills the GridView
 * through ImageAdapter; each tap asks AdsClasses for an interstitial before it starts ShowActivity
 * on the tapped position.
 */
package com.evrino.ronaldo.cristiano;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid of the wallpapers in the "IMG1" assets folder; a tap opens ShowActivity on the image at
 * that position.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdsClasses.checkForConsent(this);
        AdsClasses.init(this);
        AdsClasses.loadBanner(this);
        AdsClasses.loadLoopNative(1, 1, this);

        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new ImageAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AdsClasses.InterstitialAds(MainActivity.this);
                Intent intent = new Intent(MainActivity.this, ShowActivity.class);
                // ShowActivity uses this position as an index into the IMG1 listing, so the
                // adapter's order must match that listing; MainActivityTest checks that a tap on
                // position 2 sends 2.
                intent.putExtra("id", position);
                startActivity(intent);
            }
        });
    }
}
