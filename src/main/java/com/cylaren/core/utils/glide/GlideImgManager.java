/*
 * Loads the image at a URL into an ImageView with Glide, tying the request to the given context.
 */
package com.cylaren.core.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImgManager {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
