package com.torsano.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import com.calvodex.formulae.R
import com.torsano.domain.entities.Error
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

/** The regex to check if uri given to be opened in app is a story style link */
val OPEN_STORY_REGEX =
    Regex(".*/(open|go)(/([0-9a-fA-F]{8})-(([0-9a-fA-F]{4}-){3})([0-9a-fA-F]{12})){2}(|/.*|\\?.*)")

/** The regex to check if uri given in a web view is a clip style link. */
val CLIP_LINK_REGEX =
    Regex(
        ".*/((open|go)/clip(|s))(/([0-9a-fA-F]{8})-(([0-9a-fA-F]{4}-){3})([0-9a-fA-F]{12}))" +
            "\\?collectionId=.*(|/.*|\\?.*)",
    )

/** Translates density-independent pixels into screen pixels. */
fun Context.dpToPxFloat(dp: Int) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics,
    )

/**
 * Uses the system density and truncates, so 3 dp at density 2.625 (7.875 px) becomes 7.
 * dpToPxRounded gives 8.
 */
fun Int.dpToPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** Walks up the context wrappers to find the hosting activity, if any. */
fun Context.findActivity(): Activity? {
    // An Application context is a wrapper whose base is not one, so the loop ends with null there.
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Any exception thrown while parsing yields Uri.EMPTY instead of propagating.
 */
fun String?.parseUri(): Uri =
    try {
        Uri.parse(this)
    } catch (e: Exception) {
        Uri.EMPTY
    }

/** Formats the number in compact form with a unit suffix (k, M, B, ...). */
fun Number.formatCompact(): String {
    // Examples: 999 gives "999", 1234 gives "1.2k" (1234 / 10^3), 1500000 gives "1.5M". Zero and
    // negative values fall into the plain branch, because log10 returns -Infinity or NaN, which
    // converts to a base below 3.
    val numValue = toDouble()
    val units = arrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')
    val base = floor(log10(numValue)).toInt()
    // base / 3 selects the suffix, so any base of 21 or more has no suffix and is printed in full
    // with grouping.
    return if (base < 3 || base / 3 >= units.size) {
        val formatter = DecimalFormat("#,##0")
        formatter.format(this)
    } else {
        val formatter = DecimalFormat("#0.0")
        val extended = numValue.toFloat() / 10.0.pow(base / 3 * 3)
        formatter.format(extended) + units[base / 3]
    }
}

@Suppress("DEPRECATION")
fun PackageManager.queryActivities(intent: Intent): List<ResolveInfo> =
    if (Build.VERSION.SDK_INT >= 33) {
        queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0))
    } else {
        queryIntentActivities(intent, 0)
    }

/**
 * Small anim without delay used to show that the controls have been pressed on the bottom sheet.
 */
fun View.playShrinkAnimation(onComplete: () -> Unit = EmptyAction) {
    AnimationUtils.loadAnimation(context, R.anim.storyteller_shrink).apply {
        // Overrides any offset declared in the animation resource so it plays immediately.
        startOffset = 0L
        setAnimationListener(AnimationEndListener(onComplete))
        startAnimation(this)
    }
}

fun AppCompatImageView.fadeOut(onComplete: () -> Unit = EmptyCallback) {
    AlphaAnimation(alpha, 0.0f)
        .apply {
            // A zero duration makes the change immediate, and fillAfter keeps the final alpha
            // after the animation ends.
            fillAfter = true
            duration = 0L
            startOffset = 0L
            setAnimationListener(AnimationEndCallback(onComplete))
        }
        .also { animation ->
            startAnimation(animation)
        }
}

/**
 * Depth-first, parent before children. The LinkedHashSet keeps that order and ignores views
 * already added.
 */
fun collectViews(
    views: LinkedHashSet<View>,
    view: View,
) {
    views.add(view)
    if (view is ViewGroup) {
        view.children.forEach { collectViews(views, it) }
    }
}

fun assertMainThread() {
    if (Thread.currentThread() != Looper.getMainLooper().thread) {
        throw Error.OperationNotOnMainThreadError()
    }
}

/**
 * Rounds instead of truncating and uses this context's metrics: 3 dp at density 2.625 gives 8.
 */
fun Context.dpToPxRounded(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).roundToInt()

/**
 * Requires MarginLayoutParams. Otherwise, or with no params at all, the !! throws. Uses the
 * declared layout height, not the measured one.
 */
val View.outerHeight: Int
    get() =
        (this.layoutParams as? MarginLayoutParams)?.run {
            this@outerHeight.height + topMargin + bottomMargin
        }!!

fun Context.findLifecycleOwner(): LifecycleOwner? {
    var context = this
    while (context is ContextWrapper) {
        if (context is LifecycleOwner) return context
        context = context.baseContext
    }
    return null
}

/** Rounds every corner of a gradient background by the view's measured height. */
fun View.applyHeightCornerRadius() {
    // UNSPECIFIED specs give the natural height even before layout has run.
    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
    background.let { drawable ->
        if (drawable is GradientDrawable) {
            // Eight values are the x and y radius for each of the four corners. A background that
            // is null or of another drawable type is left unchanged.
            drawable.cornerRadii = FloatArray(8) { measuredHeight.toFloat() }
        }
    }
}
