// Small working replacement for Android Image Cropper's CropImageView, which no registry here
// serves: the bitmap is fitted in the view under a crop window, which starts as the whole image;
// a drag moves the window's nearest edge.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    /** The crop window, in the bitmap's pixels. */
    private final RectF window = new RectF();
    /** The edge being dragged: 0 left, 1 top, 2 right, 3 bottom. */
    private int edge;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public Bitmap getCroppedImage() {
        Rect crop = new Rect();
        window.round(crop);
        // The crop comes straight from the window in bitmap pixels; unlike the library, no
        // rotation, flip or output sizing is applied.
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float scale = scale();
        canvas.save();
        canvas.translate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setStrokeWidth(3 / scale);
        canvas.drawRect(window, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float scale = scale();
        float x = Math.max(0, Math.min(bitmap.getWidth(), (event.getX() - (getWidth() - bitmap.getWidth() * scale) / 2) / scale));
        float y = Math.max(0, Math.min(bitmap.getHeight(), (event.getY() - (getHeight() - bitmap.getHeight() * scale) / 2) / scale));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float[] distance = {x - window.left, y - window.top, window.right - x, window.bottom - y};
            edge = 0;
            for (int i = 1; i < 4; i++) {
                if (Math.abs(distance[i]) < Math.abs(distance[edge])) edge = i;
            }
        }
        switch (edge) {
            // Each edge stays at least one bitmap pixel from its opposite; the library keeps a
            // larger minimum crop window.
            case 0: window.left = Math.min(x, window.right - 1); break;
            case 1: window.top = Math.min(y, window.bottom - 1); break;
            case 2: window.right = Math.max(x, window.left + 1); break;
            default: window.bottom = Math.max(y, window.top + 1);
        }
        invalidate();
        return true;
    }
}
