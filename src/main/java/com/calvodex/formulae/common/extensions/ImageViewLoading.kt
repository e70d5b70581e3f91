package com.calvodex.formulae.common.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Older screens: loads [url] into the image view with Glide (placeholder while loading). */
fun ImageView.loadImage(
    url: String?,
    placeholder: Drawable? = null,
    crossFade: Boolean = false,
    circleCrop: Boolean = false,
    centerCrop: Boolean = false,
) {
    var request = Glide.with(this).load(url).placeholder(placeholder)
    if (circleCrop) request = request.circleCrop()
    if (centerCrop) request = request.centerCrop()
    if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
    request.into(this)
}
