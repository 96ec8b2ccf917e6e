package com.prisanex.application.wallpaperapplication;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;

/**
 * Sets a drawable resource as the system wallpaper on a background thread and reports the result
 * to a Handler.
 */
public class HeavyLifter {

    /**
     * Message codes sent through callback; receivers compare msg.what against FAIL and SUCCESS.
     */
    public static final int FAIL = 1;
    public static final int SUCCESS = 0;
    private final Handler callback;
    private final Context context;
    private WallpaperManager manager;

    /**
     * @param context  Context of activity used to get WallpaperManager
     * @param callback Handler that will receive success or failure result
     */
    public HeavyLifter(final Context context, final Handler callback) {
        this.context = context;

        this.callback = callback;

        this.manager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
    }


    /**
     * This will set wallpaper
     *
     * @param resource Resource ID for an image used as wallpaper
     */
    public void setResourceAsWallpaper(final int resource) {
        // Decoding, scaling and setBitmap all run on a new thread, so the calling thread is not
        // blocked. Only an IOException is turned into FAIL.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    //Use getImage to retrieve image as bitmap,
                    //then pass it to wallpaper manager
                    manager.setBitmap(getImage(resource));
                    //After setting wallpaper send success result
                    callback.sendEmptyMessage(SUCCESS);
                } catch (IOException e) {
                    Log.e("Main", "Can't set wallpaper");
                    //If we failed, send failed result
                    callback.sendEmptyMessage(FAIL);
                }
            }
        };
        thread.start();
    }

    /**
     * This will get image and scale image
     */
    private Bitmap getImage(final int resource) {
        //Get the image
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), resource, null);

        //A desired size of 0 or less means no hint: use the default display's size
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        int width = manager.getDesiredMinimumWidth();
        int height = manager.getDesiredMinimumHeight();
        if (width <= 0 || height <= 0) {
            width = display.widthPixels;
            height = display.heightPixels;
        }

        //Scale-transform it so it will fit just right
        Bitmap scaled = Bitmap.createScaledBitmap(image, width, height, true);

        //Recycle the unscaled original, unless scaling returned the same bitmap
        if (scaled != image) {
            image.recycle();
        }

        // The caller owns the returned bitmap. It is the decoded original when that already
        // matches the desired size.
        return scaled;
    }
}
