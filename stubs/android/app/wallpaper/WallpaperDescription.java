// Empty stand-in for an Android 16 class: Robolectric 4.18.1's wallpaper shadow refers to it, and
// without it the first use of WallpaperManager on SDK 35 throws NoClassDefFoundError.
package android.app.wallpaper;

public final class WallpaperDescription {
}
