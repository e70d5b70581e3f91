package com.calvodex.formulae.common.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.TextView
import com.calvodex.domain.models.AppImageType
import com.calvodex.domain.models.Image

/** Older screens: helpers the views of common/ui call (their short-package names joined here). */
object TranslationUtils {
    /** The translated text for [key], or the key itself while no translation is known. */
    fun translate(key: String?, translations: Map<String, String>?): String = key?.let { translations?.get(it) } ?: key.orEmpty()
}

interface SwitchListener {
    fun onSwitchOn()
    fun onSwitchOff()
}

fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun tintDrawable(drawable: Drawable?, color: Int) {
    drawable?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

/** Animates the text colour from the current one to [color]. */
fun TextView.animateColor(color: Int, duration: Long) {
    ValueAnimator.ofObject(ArgbEvaluator(), currentTextColor, color).apply {
        this.duration = duration
        addUpdateListener { setTextColor(it.animatedValue as Int) }
        start()
    }
}

fun ViewPropertyAnimator.withEndListener(onEnd: () -> Unit): ViewPropertyAnimator =
    setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            setListener(null)
            onEnd()
        }
    })

fun List<Image>.findImageOfType(type: AppImageType): Image? = firstOrNull { it.type == type }

fun translate(key: String, translations: Map<String, String>?): String = TranslationUtils.translate(key, translations)

fun ViewGroup.inflate(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)

/** The driver's portrait among a driver's images. */
fun List<Image>.getDriverImage(): Image? = findImageOfType(AppImageType.DRIVER)

/** Runs [block] with both numbers when neither is missing. */
inline fun combine(first: Int?, second: Int?, block: (Int, Int) -> Unit) {
    if (first != null && second != null) block(first, second)
}

/** A position from the results feed, where 0 stands for "none". */
fun nullableInt(value: Int?): Int? = value?.takeIf { it != 0 }
