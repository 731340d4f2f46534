/*
 * Image view whose height always equals its measured width, so each cell in the image grid is
 * square.
 */
package com.evrino.ronaldo.cristiano;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {

    //method square image
    public SquareImageView (Context context){
        super(context);
    }

    public SquareImageView ( Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public SquareImageView (Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the height with the width after normal measuring: a view measured 300 px wide
        // is 300 px tall, whatever height its parent allowed.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
