/*
 * Declares one call that fills an ImageView from a Uri at a given size, with an optional
 * placeholder and a success callback.
 */
package com.pl.library.fdp.services.images

import android.net.Uri
import android.widget.ImageView

/**
 * Loads images from [Uri]'s using Picasso
 */
interface ImageLoader {

    fun loadImage(
        view: ImageView,
        uri: Uri,
        width: Int,
        height: Int,
        placeholder: Int?,
        onSuccess: () -> Unit
    )
}
