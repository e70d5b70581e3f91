package com.calvodex.formulae.common.extensions

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calvodex.formulae.common.ui.views.LoadingIndicator

/**
 * Older screens: loads [url] into the image view with Glide (placeholder, or [placeholderColor], while
 * loading). [loadingIndicator] spins until the image is there or failed; [onReady] and [onSuccess] run
 * once it is shown. [loadFlag] fits a flag into the view whole. [showBlurred] is accepted but the image
 * is shown as loaded (Glide has no blur of its own).
 */
fun ImageView.loadImage(
    url: String?,
    placeholder: Drawable? = null,
    crossFade: Boolean = false,
    circleCrop: Boolean = false,
    centerCrop: Boolean = false,
    loadingIndicator: LoadingIndicator? = null,
    onReady: (() -> Unit)? = null,
    loadFlag: Boolean = false,
    placeholderColor: Int? = null,
    @Suppress("UNUSED_PARAMETER") showBlurred: Boolean = false,
    onSuccess: (() -> Unit)? = null,
) {
    var request = Glide.with(this).load(url).placeholder(placeholder ?: placeholderColor?.let { ColorDrawable(it) })
    if (circleCrop) request = request.circleCrop()
    if (centerCrop) request = request.centerCrop()
    if (loadFlag) request = request.fitCenter()
    if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
    if (loadingIndicator != null || onReady != null || onSuccess != null) {
        loadingIndicator?.startSpinning()
        request = request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                loadingIndicator?.stopSpinning()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                loadingIndicator?.stopSpinning()
                onReady?.invoke()
                onSuccess?.invoke()
                return false
            }
        })
    }
    request.into(this)
}
