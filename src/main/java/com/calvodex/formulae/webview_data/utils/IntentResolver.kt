package com.calvodex.formulae.webview_data.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Asks the package manager which apps handle a web intent.
 */
object IntentResolver {
    /**
     * True when an installed app (not only a generic browser) declares a handler for this URI's
     * host and path, so the URI can be handed to that app.
     */
    fun canBeHandled(context: Context, intent: Intent): Boolean =
        hasSpecializedHandler(context, Intent(intent).setAction(Intent.ACTION_VIEW))

    /**
     * True when the intent's default handling is taken by an app with a specific host/path filter
     * rather than by a browser.
     */
    fun isDefaultHandler(context: Context, intent: Intent): Boolean =
        hasSpecializedHandler(context, intent)

    @Suppress("DEPRECATION")
    private fun hasSpecializedHandler(context: Context, intent: Intent): Boolean {
        val handlers = context.packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
        return handlers.any { info ->
            val filter = info.filter
            info.activityInfo != null && filter != null &&
                filter.countDataAuthorities() > 0 && filter.countDataPaths() > 0
        }
    }
}
