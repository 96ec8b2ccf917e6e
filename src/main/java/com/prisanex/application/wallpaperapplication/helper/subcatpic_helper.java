/*
 * Immutable holder of one drawable resource ID, set in the constructor and read by the adapter.
 */
package com.prisanex.application.wallpaperapplication.helper;

/**
 * One grid item: the drawable resource ID of a wallpaper.
 */
public class subcatpic_helper {
    private final int subcat_pic;

    public subcatpic_helper(int subcat_pic) {
        this.subcat_pic = subcat_pic;
    }

    public int getSubcat_pic() {
        return subcat_pic;
    }
}
