package com.calvodex.formulae.common.ui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.widget.TextView
import com.calvodex.domain.models.AppImageType
import com.calvodex.domain.models.Image

/** Older screens: opens web addresses outside the app. */
object NavigationHelper {
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens the settings screen of the shell hosting [activity] (nothing in another activity). */
    fun openSettings(activity: android.app.Activity) {
        (activity as? com.calvodex.formulae.common.ui.base.OlderScreenHost)?.openSettings()
    }
}

object ListExtensions {
    fun findImage(images: List<Image>?, type: AppImageType): Image? = images?.firstOrNull { it.type == type }
}

/** Shows HTML text (tags rendered). */
fun TextView.setHtml(html: String) {
    text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
}

/** Older screens: sizes in pixels. */
object DimensionUtils {
    fun dpToPx(dp: Int): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/** Runs [block] with both values when neither is null. */
inline fun <A : Any, B : Any, R> safeLet(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null
