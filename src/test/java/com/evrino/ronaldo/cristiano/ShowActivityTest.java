/*
 * Builds ShowActivity with a chosen id extra and checks each action through Robolectric's shadows:
 * the crop view shows that IMG1 image, Set installs the cropped region as the system wallpaper,
 * Save writes the whole image as JPEG into the Wallpaper HD folder, Share sends such a file
 * through a chooser, and Up finishes.
 */
package com.evrino.ronaldo.cristiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;

import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {
    /**
     * Save and share write here; the save test expects exactly one file, so the folder must start
     * empty in each test.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Wallpaper HD");

    private ShowActivity show(int id) {
        Intent intent = new Intent().putExtra("id", id);
        return Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
    }

    private Bitmap asset(ShowActivity show, int id) throws Exception {
        // Decodes by the same listing index ShowActivity is given, so each test compares against
        // the exact source image.
        return BitmapFactory.decodeStream(show.getAssets().open("IMG1/" + show.getAssets().list("IMG1")[id]));
    }

    @Test
    public void showsTheChosenImage() throws Exception {
        ShowActivity show = show(1);
        Bitmap shown = ((CropImageView) show.findViewById(R.id.cropImageView)).getCroppedImage();
        // The crop window starts as the whole bitmap, so the crop equals asset 1; the check
        // against asset 0 proves the id picks the image.
        assertTrue(shown.sameAs(asset(show, 1)));
        assertFalse(shown.sameAs(asset(show, 0)));
    }

    @Test
    public void setWallpaperUsesTheCroppedRegion() throws Exception {
        ShowActivity show = show(1);
        CropImageView crop = show.findViewById(R.id.cropImageView);
        float y = crop.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // In CropImageView the press at x 0 maps to bitmap x 0 (clamped if letterboxed), so the
        // left edge is nearest at distance 0; the move to the view's centre maps to bitmap x
        // width/2, leaving the right half at full height.
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, crop.getWidth() / 2f, y, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, crop.getWidth() / 2f, y, 0));
        show.findViewById(R.id.bSet).performClick();

        Bitmap image = asset(show, 1);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(show)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Rounding the window to whole pixels may move the width by one, hence the tolerance of 1.
        assertEquals(image.getWidth() / 2, wallpaper.getWidth(), 1);
        assertEquals(image.getHeight(), wallpaper.getHeight());
        // The image's top-right pixel must match the wallpaper's, which holds only if the right
        // half was kept.
        assertEquals(image.getPixel(image.getWidth() - 1, 0), wallpaper.getPixel(wallpaper.getWidth() - 1, 0));
        assertEquals("Wallpaper successfully changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheWholeImageAsJpeg() throws Exception {
        ShowActivity show = show(3);
        show.findViewById(R.id.action_save).performClick();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("WallpaperHD-\\d+\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the content is JPEG and not only the
        // name.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals(asset(show, 3).getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Image Saved to SD Card Folder Wallpaper HD", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThatCannotWriteSaysSo() throws Exception {
        ShowActivity show = show(3);
        // A plain file at the folder's path stops the folder from being created, so saving must
        // fail and report it.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        show.findViewById(R.id.action_save).performClick();
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheWrittenJpegThroughAChooser() {
        ShowActivity show = show(0);
        show.findViewById(R.id.action_share).performClick();
        Intent chooser = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream Uri is taken as a file path, which must sit directly in the folder and be
        // non-empty.
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(folder, file.getParentFile());
        assertTrue(file.length() > 0);
    }

    @Test
    public void upFinishesTheScreen() {
        ShowActivity show = show(0);
        assertTrue((show.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(show).clickMenuItem(android.R.id.home);
        assertTrue(show.isFinishing());
    }
}
