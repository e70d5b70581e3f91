/*
 * Starts activities outside the Compose graph. It can open a system share chooser for a text
 * value, or start MainActivity by class name with an optional data Uri. When the context is a
 * ComponentActivity, it then finishes that activity.
 */
package com.calvodex.formulae.common.base.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.ComponentActivity

class ExternalNavigator(val context: Context) {
    /**
     * title is only the chooser's heading; url is sent as the plain-text body.
     */
    fun shareText(title: String, url: String) {
        val sendIntent = android.content.Intent().apply {
            action = android.content.Intent.ACTION_SEND
            putExtra(android.content.Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }
        val shareIntent = android.content.Intent.createChooser(sendIntent, title)
        context.startActivity(shareIntent)
    }
    companion object {
        @JvmStatic
        fun openMainActivity(
            navigator: ExternalNavigator,
            uri: Uri?
        ) {
            val intent = Intent()
            intent.setClassName(
                navigator.context.applicationContext.packageName,
                "com.calvodex.formulae.main.MainActivity",
            )
            // A null uri leaves the intent without data.
            intent.data = uri
            // setPackage limits resolution to this app. The caller is finished only when the
            // context is a ComponentActivity.
            navigator.context.startActivity(
                intent.setPackage(navigator.context.packageName)
            )
            (navigator.context as? ComponentActivity)?.finish()
        }
    }
}
