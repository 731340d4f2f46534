package com.evrino.ronaldo.cristiano;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Grid adapter over the files in the "IMG1" assets folder. A position is an index into that
 * listing, which ShowActivity reads the same way.
 */
public class ImageAdapter extends BaseAdapter {
    private Context context; //context
    public String[] list; //array String to store images

    //method Image adapter
    public ImageAdapter(Context c){ //initializing
        context = c;

        //read data from assets
        try {
            list = context.getAssets().list("IMG1");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return list.length;
    } //return total image

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertview, ViewGroup parent){ //each image's position
        SquareImageView image; //Imageview format
        // Reuses a recycled view when one is given; only newly created views get FIT_XY.
        if (convertview == null){
            image = new SquareImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        else {
            image = (SquareImageView) convertview;
        }

        //get image from assets with variable
        // Decodes the full asset on every bind; no cache is kept.
        try (InputStream in = context.getAssets().open("IMG1/" + list [position])) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }


}
