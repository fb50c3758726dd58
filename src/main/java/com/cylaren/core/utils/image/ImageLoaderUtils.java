/*
 * Loads a URL into an ImageView by handing all three arguments straight to GlideImgManager.
 */
package com.cylaren.core.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.cylaren.core.utils.glide.GlideImgManager;

public class ImageLoaderUtils {

    public static void load(Context context, String url, ImageView imageView) {
        GlideImgManager.loadImage(context, url, imageView);
    }
}
