package com.prisanex.application.wallpaperapplication;

import android.os.Environment;

import java.io.File;

/**
 * Names for where wallpapers are saved. IMAGES_DIR is a relative path, resolved against a base
 * directory such as SDCARD_DIR.
 */
public class Constant {
    /**
     * Main directory name to store wallpapers
     */
    public static final String MAIN_DIR = "WallpaperApp";
    /**
     * Sub directory name to store full images
     */
    public static final String IMAGES_DIR = MAIN_DIR + "/Images";
    /**
     * Sdcard directory
     */
    public static final File SDCARD_DIR = Environment
            .getExternalStorageDirectory();
}
