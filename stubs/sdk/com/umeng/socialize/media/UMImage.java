// Stand-in for the share SDK (com.umeng.socialize), written from this app's calls: an image from
// the app's resources. The plain-text share that the stand-in makes carries no image.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
