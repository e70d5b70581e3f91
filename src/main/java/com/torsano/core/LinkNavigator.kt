/*
 * Starts activities from a plain context: Play Store listings, external URLs, and an in-app link
 * screen chosen by device size. Every intent carries FLAG_ACTIVITY_NEW_TASK so it can be started
 * from a context that is not an activity.
 */
package com.torsano.core

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import com.calvodex.formulae.R
import com.torsano.ui.link.LinkActivity
import com.torsano.ui.link.LinkActivityTablet

internal class LinkNavigator(internal val context: Context) {

    companion object {
        fun createStoreIntent(context: Context, appId: String): Intent {
            val appUri = "market://details".toUri().buildUpon().appendQueryParameter("id", appId).build()
            val browserUri = "http://play.google.com/store/apps/details".toUri().buildUpon().appendQueryParameter("id", appId).build()
            val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                data = appUri
                setPackage("com.android.vending")
            }
            val browserIntent = Intent(Intent.ACTION_VIEW).apply { data = browserUri }
            // Prefers the Play Store app when an activity resolves for it; otherwise the web
            // listing with the same id query parameter is used.
            return (if (marketIntent.resolveActivity(context.packageManager) != null) marketIntent else browserIntent).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    fun openUrl(url: String) {
        val intent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setData(url.parseUri())
        context.startActivity(intent)
    }

    fun openLinkActivity(linkUrl: String, scopeId: String, isClips: Boolean) {

        // The storyteller_isTablet boolean resource selects which link activity class is started.
        val clazz = if (context.resources.getBoolean(R.bool.storyteller_isTablet)) {
            LinkActivityTablet::class.java
        } else LinkActivity::class.java

        val intent = Intent(context, clazz).apply {
            // Both link activity classes receive the same three extras.
            putExtra("EXTRA_DATA_SOURCE_SCOPE_ID", scopeId)
            putExtra("EXTRA_IS_CLIPS", isClips)
            putExtra("EXTRA_LINK_URL", linkUrl)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
