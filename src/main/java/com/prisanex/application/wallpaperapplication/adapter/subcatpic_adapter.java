/*
 * Feeds a grid or list from subcatpic_helper items. For each position it inflates the caller's
 * layout, or reuses a recycled row, then sets that row's img_subcat image to the item's drawable
 * ID. The list is stored, not copied, so changes the caller makes to it show once the adapter is
 * notified.
 */
package com.prisanex.application.wallpaperapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prisanex.application.wallpaperapplication.R;
import com.prisanex.application.wallpaperapplication.helper.subcatpic_helper;

import java.util.ArrayList;

/**
 * Shows each wallpaper of the list, in list order, in the given item layout.
 */
public class subcatpic_adapter extends BaseAdapter {
    private final ArrayList<subcatpic_helper> subcategory;
    /**
     * Must contain an ImageView with ID img_subcat, or getView fails on a null view.
     */
    private final int layout;
    private final Context context;

    public subcatpic_adapter(ArrayList<subcatpic_helper> subcategory, int layout, Context context) {
        this.subcategory = subcategory;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public int getCount() {
        return subcategory.size();
    }

    @Override
    public subcatpic_helper getItem(int position) {
        return subcategory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only for a new row; a recycled row keeps its inflated layout and only
        // gets a new image.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ImageView img_subcat = convertView.findViewById(R.id.img_subcat);
        img_subcat.setImageResource(getItem(position).getSubcat_pic());
        return convertView;
    }
}
