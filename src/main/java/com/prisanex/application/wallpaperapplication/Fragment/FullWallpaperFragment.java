/*
 * Shows one drawable wallpaper full size and handles its two buttons. Setting the wallpaper is
 * handed to HeavyLifter, and a main-looper Handler turns HeavyLifter's SUCCESS or FAIL message
 * into a toast. Saving decodes the drawable and writes it as a PNG on the calling thread. The
 * resource ID is parsed once in onCreateView and kept in wallpaper, which both buttons read later.
 */
package com.prisanex.application.wallpaperapplication.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.prisanex.application.wallpaperapplication.Constant;
import com.prisanex.application.wallpaperapplication.HeavyLifter;
import com.prisanex.application.wallpaperapplication.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows one wallpaper large, with buttons to set it as the system wallpaper or to save it under
 * Constant's folder. The drawable resource ID comes as a string under the key "Wallpaper".
 */
public class FullWallpaperFragment extends Fragment {
    /**
     * Set in onCreateView before either click listener can run, and both buttons depend on it.
     */
    int wallpaper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_wallpaper, container, false);
        // The argument is a decimal string. A missing key gives null and a non-number fails, so
        // either way parseInt throws and no view is built; getArguments() must also be non-null.
        wallpaper = Integer.parseInt(getArguments().getString("Wallpaper"));
        ((ImageView) view.findViewById(R.id.img_full_wallpaper)).setImageResource(wallpaper);

        view.findViewById(R.id.btn_set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured at click time so the handler can still toast with it after onClick has
                // returned.
                final Context context = getActivity();
                // HeavyLifter reports from its own thread; this handler shows the result on the
                // main thread.
                Handler handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Messages with any other code are ignored, so no toast shows for them.
                        if (msg.what == HeavyLifter.SUCCESS) {
                            Toast.makeText(context, "Wallpaper set", Toast.LENGTH_LONG).show();
                        } else if (msg.what == HeavyLifter.FAIL) {
                            Toast.makeText(context, "Can't set wallpaper", Toast.LENGTH_LONG).show();
                        }
                    }
                };
                new HeavyLifter(context, handler).setResourceAsWallpaper(wallpaper);
            }
        });
        view.findViewById(R.id.btn_save_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWallpaper();
            }
        });
        return view;
    }

    /**
     * Writes the drawable as its entry name plus .png inside IMAGES_DIR under SDCARD_DIR; for
     * example, R.drawable.n80 becomes n80.png. Saving the same wallpaper again overwrites that
     * file.
     */
    private void saveWallpaper() {
        File dir = new File(Constant.SDCARD_DIR, Constant.IMAGES_DIR);
        File file = new File(dir, getResources().getResourceEntryName(wallpaper) + ".png");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), wallpaper);
        try {
            // The result of mkdirs is not checked. If the folder is missing, the FileOutputStream
            // constructor throws and the failure toast shows.
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Toast.makeText(getActivity(), "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(getActivity(), "Can't save wallpaper", Toast.LENGTH_LONG).show();
        }
    }
}
