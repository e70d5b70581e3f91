package com.torsano.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Represents an arbitrary listener for image loading.
 */
public interface BitmapTarget {

    /**
     * Callback when an image has been successfully loaded.
     */
    void onSuccess(Bitmap bitmap, ImageLoader2.ArticleContentRenderer from);

    /**
     * Callback indicating the image could not be successfully loaded.
     */
    void onError(Exception e, Drawable errorDrawable);
}
