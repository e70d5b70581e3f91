/*
 * Android helpers for the older screens. getSettings builds the language setting from
 * AppPreferences through StoredLanguageUseCase, and UserSettings and Dependencies read it again on
 * each call. The other members are thin wrappers over the system, resource and Context APIs;
 * intent and toast building is handed to the intentFor and showToast extensions. ImageLoader hands
 * a Glide bitmap load to a callback, and the file ends with small Logger and Disposable
 * extensions.
 */
package com.calvodex.formulae.common.ui.utils

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calvodex.data.logging.Logger
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.domain.usecases.StoredLanguageUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Older screens: Android helpers. */
object AndroidUtils {

    class LocaleConfig(val languageCode: String)

    class Settings(val localeConfig: LocaleConfig)

    /** The app's settings as stored: the language chosen (or picked on first run). */
    fun getSettings(context: Context): Settings =
        Settings(LocaleConfig(StoredLanguageUseCase(AppPreferences(context)).getLanguage()))

    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        /**
         * Int.MAX_VALUE sets no cap on how many services are listed, and a service matches when
         * its class name equals the fully qualified name of serviceClass.
         */
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
    }

    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * A null resId returns null without any resource lookup.
     */
    fun getDrawable(context: Context, resId: Int?): Drawable? = resId?.let { ContextCompat.getDrawable(context, it) }

    /** The user's settings as the older screens read them: `language()` is the chosen language code. */
    class UserSettings(private val context: Context) {
        /**
         * Nothing is cached, so each call rebuilds the settings and reads the stored language
         * again.
         */
        fun language(): String = getSettings(context).localeConfig.languageCode
    }

    /** The older screens' dependencies, reached from any context. */
    class Dependencies(private val context: Context) {
        fun userSettings() = UserSettings(context)
    }

    /**
     * Each call makes a new Dependencies that holds on to the given context.
     */
    fun appComponent(context: Context) = Dependencies(context)

    /** Wide screens (smallest width 600 dp and more). */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    fun getColorCompat(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    fun getColorDrawable(context: Context, resId: Int): Drawable = android.graphics.drawable.ColorDrawable(getColorCompat(context, resId))

    fun getDrawableCompat(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    fun getDimensionPixelSize(context: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    /**
     * Only the RTL and LTR constants are returned, chosen from the configuration's layout
     * direction.
     */
    fun getLayoutDirection(context: Context): Int = if (isRtl(context)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

    fun showToast(context: Context, message: String): android.widget.Toast = context.showToast(message)

    /** An intent for [clazz] with the given extras. */
    fun newIntent(context: Context, clazz: Class<*>, pairs: Array<Pair<String, Any?>>): android.content.Intent =
        context.intentFor(clazz, *pairs)

    /**
     * It works like newIntent but takes a vararg, and intentFor throws IllegalArgumentException
     * for any extra type that putAny does not support.
     */
    fun buildIntent(context: Context, clazz: Class<*>, vararg pairs: Pair<String, Any?>): android.content.Intent =
        context.intentFor(clazz, *pairs)
}

/** Loads an image as a bitmap; [onLoaded] gets null when it can't be loaded. */
object ImageLoader {
    fun loadBitmap(context: Context, url: String?, onLoaded: (Bitmap?) -> Unit) {
        // Glide.with(context) ties the request to the context's lifecycle.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = onLoaded(null)
            // Clearing forwards nothing, so onLoaded runs only on success or failure.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}

/**
 * Warnings are logged at error level.
 */
fun Logger.warning(message: String) = error(message)

/**
 * It returns the same disposable, so the call can be chained.
 */
fun Disposable.addTo(disposables: CompositeDisposable): Disposable = also { disposables.add(it) }
