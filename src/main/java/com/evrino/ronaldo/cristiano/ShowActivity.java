/*
 * Screen that shows one wallpaper from the IMG1 assets folder inside a crop view; the int extra
 * "id" chooses which one. That position indexes the same asset listing the grid adapter reads, so
 * both depend on IMG1 being listed in the same order. The set button applies only the cropped area
 * as the wallpaper. Save and Share instead write the full image as a JPEG into the Wallpaper HD
 * folder on external storage, and Share then hands that file to a chooser. Ad consent, the shared
 * interstitial and the banner are all started as the screen opens.
 */
package com.evrino.ronaldo.cristiano;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Random;

public class ShowActivity extends AppCompatActivity {
    private Context context;

    private DecimalFormat df;
    private String[] list;
    public int position;
    Button set,save,share;
    /**
     * Folder used by both Save and Share; each of them creates it with mkdirs before writing.
     */
    File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallpaper HD/");
    boolean success = false;

    CropImageView cropImageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);

        // Runs after setContentView because loadBanner looks up the bannerads view in this layout.
        // init comes before loadBanner so that the banner request uses the saved consent.
        AdsClasses.checkForConsent(this);
        AdsClasses.init(this);
        AdsClasses.loadBanner(this);

        //buttons and take data from main activity
        set = findViewById(R.id.bSet);

        cropImageView = findViewById(R.id.cropImageView);
        // Throws if the intent carries no extras at all. If extras are present but the "id" key is
        // missing, the value is 0, which is the first image.
        position = getIntent().getExtras().getInt("id");
        new ImageAdapter(this);

        //read assets
        try {
            // If listing fails, list stays null and the read below throws a NullPointerException,
            // which the IOException handler does not catch.
            list = getAssets().list("IMG1");
        } catch (IOException e) {
            e.printStackTrace();
        }

        df = new DecimalFormat("#.##");


        //Show content from assets
        try(InputStream in = getAssets().open("IMG1/" + list[position])){
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            cropImageView.setImageBitmap(bitmap);
        }catch(IOException e){
            e.printStackTrace();
        }

        //method to set image as wallpaper
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //access to wallpaper
                WallpaperManager manager = WallpaperManager.getInstance(ShowActivity.this);
                try {
                    // Only the cropped region becomes the wallpaper.
                    manager.setBitmap(cropImageView.getCroppedImage());
                    Toast.makeText(ShowActivity.this, "Wallpaper successfully changed",Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(ShowActivity.this, "Wallpaper could not be changed",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //call tittle bar menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Home, the up arrow, closes the screen; every other id goes through the switch.
        if (itemId == android.R.id.home) {
            finish();
        }
        if (itemId != android.R.id.home) {
            switch (itemId){
                // Save and Share both re-read the original asset, so cropping in the view has no
                // effect on the file they write.
                case R.id.action_save:
                    //save image
                    Save();
                    break;
                case R.id.action_share:
                    //share image
                    Share();
                    break;
                default:
                    break;
            }
        } else {
            finish();
        }
        // Returns the superclass result, so these items are not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    //simpan wallpaper
    public void Save(){

        //set path and name
        // The name is a random number from WallpaperHD-0.jpg to WallpaperHD-9999.jpg; a repeated
        // number overwrites the earlier file.
        String fname = "WallpaperHD-"+ (new Random().nextInt(10000)) + ".jpg";
        myDir.mkdirs();
        File file = new File(myDir, fname);

        // save successful
        try(InputStream in = getAssets().open("IMG1/" + list[position]);
            FileOutputStream out = new FileOutputStream(file)){
            // Saves the whole asset at JPEG quality 100, not the cropped region.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if(!bitmap.compress(Bitmap.CompressFormat.JPEG,100,out)) throw new IOException("JPEG not written");
            out.flush();
            out.close ();

            ///display toast saved
            Toast.makeText(this,"Image Saved to SD Card Folder Wallpaper HD", Toast.LENGTH_SHORT).show();
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(this,"Image could not be saved", Toast.LENGTH_SHORT).show();
        }
    }

    //share image
    public void Share(){
        //set name
        String fname = "WallpaperHD-"+ (new Random().nextInt(10000)) + ".jpg";

        // Uses the same random naming as Save, so a share can overwrite a saved file that has the
        // same number. The shared file stays in the folder afterwards.
        myDir.mkdirs();
        File file = new File(myDir,fname);

        //Show content from assets and make to share
        try(InputStream in = getAssets().open("IMG1/" + list[position]);
            FileOutputStream out = new FileOutputStream(file)){
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            // A false return jumps to the catch block, which only logs, so the user sees no
            // message when sharing fails.
            if(!bitmap.compress(Bitmap.CompressFormat.JPEG,100,out)) throw new IOException("JPEG not written");
            out.flush();
            out.close();
            success = true;
            // The chooser receives a file Uri that points at the JPEG just written.
            share.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(file));
            startActivity(Intent.createChooser(share,"Share Image"));

        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
