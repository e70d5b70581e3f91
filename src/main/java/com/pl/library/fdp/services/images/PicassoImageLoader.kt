/*
 * Loads a Uri into an ImageView through the shared Picasso instance. The image is resized to the
 * given width and height, then center-cropped. A placeholder resource is shown while loading only
 * when one is given. The caller's onSuccess runs when Picasso reports success, and load errors are
 * not passed on.
 */
package com.pl.library.fdp.services.images

import android.net.Uri
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Loads images from URLs using Picasso
 */
class PicassoImageLoader : ImageLoader {

    override fun loadImage(
        view: ImageView,
        uri: Uri,
        width: Int,
        height: Int,
        placeholder: Int?,
        onSuccess: () -> Unit
    ) {
        // When placeholder is non-null, this branch adds the placeholder step. The run branch
        // covers the null case with the same request minus that step. The two callback classes
        // behave the same way.
        placeholder?.let { placeHolderDrawable ->
            Picasso.get()
                .load(uri)
                .placeholder(placeHolderDrawable)
                .resize(width, height)
                .centerCrop()
                .into(
                    view,
                    PlaceholderLoadCallback(onSuccess)
                )
        } ?: run {
            Picasso.get()
                .load(uri)
                .resize(width, height)
                .centerCrop()
                .into(
                    view,
                    LoadCallback(onSuccess)
                )
        }
    }

    private class LoadCallback(private val callback: () -> Unit) : Callback {
        override fun onSuccess() {
            callback.invoke()

        }

        override fun onError(e: Exception?) {}
    }

    private class PlaceholderLoadCallback(private val callback: () -> Unit) : Callback {

        override fun onSuccess() {
            callback.invoke()
        }

        override fun onError(e: Exception?) {}
    }
}
