package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class
 * in its method signatures, which SDK 35's android-all lacks, so WallpaperManager fails to load
 * in the tests. Its mere presence lets the shadow load; nothing uses it.
 */
public final class WallpaperDescription {
}
