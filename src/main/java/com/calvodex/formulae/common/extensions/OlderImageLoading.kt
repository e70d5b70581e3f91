package com.calvodex.formulae.common.extensions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calvodex.formulae.common.ui.views.LoadingIndicator

// The older screens' image loading, under the parameter names they use; all load through Glide.

/** Loads [url]; with [tintToWhite] the image is drawn in white (flags on dark backgrounds). */
fun ImageView.loadImage(url: String?, tintToWhite: Boolean) {
    loadImage(url)
    if (tintToWhite) setColorFilter(Color.WHITE) else clearColorFilter()
}

/** Loads [url] while [indicator] spins; [errorAction] runs when the image cannot be loaded. */
fun ImageView.loadImage(url: String?, indicator: LoadingIndicator?, errorAction: () -> Unit) {
    indicator?.startSpinning()
    Glide.with(this).load(url).listener(listener(onDone = { indicator?.stopSpinning() }, onError = { indicator?.stopSpinning(); errorAction() })).into(this)
}

/** Loads [url] (ahead of other requests with [priority]) while [loading] spins. */
fun ImageView.loadImage(url: String?, priority: Boolean, loading: LoadingIndicator?) {
    loading?.startSpinning()
    var request = Glide.with(this).load(url)
    if (priority) request = request.priority(com.bumptech.glide.Priority.HIGH)
    request.listener(listener(onDone = { loading?.stopSpinning() }, onError = { loading?.stopSpinning() })).into(this)
}

/** Loads [url] over a [placeholderColor]; [complete] runs once the image is shown ([waitTransition]: after its fade). */
fun ImageView.loadImage(url: String?, placeholderColor: Int, waitTransition: Boolean, complete: () -> Unit) {
    var request = Glide.with(this).load(url).placeholder(android.graphics.drawable.ColorDrawable(placeholderColor))
    if (waitTransition) request = request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
    request.listener(listener(onDone = complete)).into(this)
}

/** Loads [url] over [placeholder]; [onLoaded] runs once it is shown ([applyGradient] darkens it for text on top). */
fun ImageView.loadImage(url: String?, placeholder: Drawable?, applyGradient: Boolean, onLoaded: () -> Unit) {
    Glide.with(this).load(url).placeholder(placeholder).listener(listener(onDone = onLoaded)).into(this)
    if (applyGradient) foreground = android.graphics.drawable.GradientDrawable(
        android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT, 0x99000000.toInt())
    )
}

private fun listener(onDone: () -> Unit, onError: () -> Unit = {}) = object : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onError()
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onDone()
        return false
    }
}

