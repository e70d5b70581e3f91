/*
 * Extension helpers for showing widget data in views: theme color lookup, immersive system bars,
 * full-width dialogs, sized image loading, and text or markdown binding with style. The bind
 * helpers hide disabled items and return early. Text styling resolves colors through the lenient
 * rgba parsers, with a theme color as the fallback.
 */
package com.pl.library.fdp.core.widgets

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.pl.library.fdp.core.R
import com.pl.library.fdp.core.view.MarkdownView
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.widgets.data.entities.WidgetImage
import com.pl.library.fdp.widgets.data.entities.WidgetText

@ColorInt
fun Context.resolveThemeAttr(@AttrRes attrColor: Int, typedValue: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int {
    // The Boolean from resolveAttribute is ignored, so whatever data the TypedValue holds is
    // returned even when the attribute is missing.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

fun Activity.hideSystemBars() {
    // API 30 and up use WindowInsetsController, and swiping shows the bars only for a moment.
    // Older versions use the deprecated sticky-immersive flags and a translucent navigation bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.apply {
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            window.navigationBarColor = getColor(android.R.color.transparent)
            hide(WindowInsets.Type.systemBars())
        }
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
}

fun ImageView.loadOnDemandImage(
    imageLoader: ImageLoader,
    widgetImage: WidgetImage,
    width: Int,
    height: Int,
    @DrawableRes placeholder: Int? = R.drawable.fdp_background_img_placeholder,
    onSuccess: () -> Unit = NoOpInvoker
) {
    with(widgetImage) {
        // Disabled images and blank URLs skip loading but still call onSuccess, so callers that
        // wait on it can go on.
        if (!widgetImage.enabled || data.onDemandUrl.isBlank()) {
            onSuccess()
            return
        }

        // The size is sent as query parameters. For example, width 300 and height 200 append
        // width=300&height=200. An unparseable URL starts from Uri.EMPTY.
        data.onDemandUrl
            .toUriOrNull()
            .orEmptyUri()
            .buildUpon()
            .appendQueryParameter("width", width.toString())
            .appendQueryParameter("height", height.toString())
            .build()
            .let { imageLoader.loadImage(this@loadOnDemandImage, it, width, height, placeholder, onSuccess) }
    }
}

fun TextView.applyTextStyle(widgetText: WidgetText) = widgetText.style.run {
    // The text color falls back to the theme's colorOnSurface when the style color can't be
    // parsed.
    val defaultColor = context.resolveThemeAttr(R.attr.colorOnSurface)
    setTextColor(color.parseRgbaColorOrDefault(defaultColor))
    setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
    setBackgroundColor(backgroundColor.parseRgbaColorOrDefault())
}

fun DialogFragment.setDialogFullWidth() {
    this.dialog?.window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}

fun MarkdownView.bindMarkdown(widgetText: WidgetText) {
    // Disabled text is hidden and keeps its previous content and style.
    visibility = if (widgetText.enabled) View.VISIBLE else View.GONE
    if (visibility == View.GONE) return

    loadMarkdown(widgetText.data)
    applyTextStyle(widgetText)
}

fun TextView.bindText(widgetText: WidgetText) {
    visibility = if (widgetText.enabled) View.VISIBLE else View.GONE
    if (visibility == View.GONE) return

    setText(widgetText.data)
    applyTextStyle(widgetText)
}
