/*
 * Image loader the banner widget calls once per page; it passes path unchanged to Glide, which
 * accepts URLs, resource ids or files, and loads it into the given ImageView.
 */
package com.zenroro.qzone.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // a late answer may fill the banner of a screen already closed, so not tied to its activity
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }
}
