package com.calvodex.formulae.common.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.calvodex.domain.models.Image
import com.google.android.material.tabs.TabLayout
import java.io.Serializable

/** Older screens: a translation by key, as an extension of the key. */
fun String.translate(translations: Map<String, String>?): String = TranslationUtils.translate(this, translations)

/** Observes every non-null value for [owner]'s lifetime (the older screens' several names for it). */
fun <T> LiveData<T>.observeData(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { value -> value?.let(onChanged) }
}

fun ViewPager.addOnPageSelectedListener(onSelected: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = onSelected(position)
    })
}

fun TabLayout.addTabSelectedListener(onSelected: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab)
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) {}
    })
}

/** Adds one tab per title, in order. */
fun TabLayout.setTabs(vararg titles: String) {
    titles.forEach { addTab(newTab().setText(it)) }
}

/** Shows [drawable] at the start of the text. */
fun TextView.applyDrawable(drawable: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}

fun Context.getColorCompat(resId: Int): Int = ContextCompat.getColor(this, resId)

fun Context.getDrawableCompat(resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

fun Context.dimen(resId: Int): Int = resources.getDimensionPixelSize(resId)

/** The first image of a list (null when empty). */
val List<Image>.firstImage: Image? get() = firstOrNull()

fun Activity.isRightToLeft(): Boolean = window.decorView.layoutDirection == View.LAYOUT_DIRECTION_RTL

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT): Toast =
    Toast.makeText(this, message, duration).also { it.show() }

fun openUrl(context: Context?, url: String?) {
    if (context != null && !url.isNullOrEmpty()) NavigationHelper.openUrl(context, url)
}

/** Puts one extra of any kind the older screens pass (null, text, numbers, flags, parcelables, lists). */
@Suppress("UNCHECKED_CAST")
fun Bundle.putAny(key: String, value: Any?) {
    when (value) {
        null -> putString(key, null)
        is String -> putString(key, value)
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Parcelable -> putParcelable(key, value)
        is ArrayList<*> -> putSerializable(key, value)
        is List<*> -> putSerializable(key, ArrayList(value))
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("Unsupported extra $key")
    }
}

/** An intent for [cls] with the given extras. */
fun Context.intentFor(cls: Class<*>, vararg extras: Pair<String, Any?>): Intent =
    Intent(this, cls).putExtras(Bundle().apply { extras.forEach { (k, v) -> putAny(k, v) } })

/** Builds fragment arguments / intent extras with [IntentExtrasBuilder]; null when nothing was put. */
fun buildBundle(block: IntentExtrasBuilder.() -> Unit): Bundle? = BundleBuilder.build(block)

/** Fragment helper: its arguments built in place. */
fun Fragment.withArguments(block: IntentExtrasBuilder.() -> Unit): Fragment = apply { arguments = buildBundle(block) }

object TextViewExtensions {
    fun animateColor(view: TextView, color: Int, duration: Int) = view.animateColor(color, duration.toLong())
}
