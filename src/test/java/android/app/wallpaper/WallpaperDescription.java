package android.app.wallpaper;

/** Named by Robolectric's WallpaperManager shadow but missing from android-all 15; never used. */
public class WallpaperDescription {
}
