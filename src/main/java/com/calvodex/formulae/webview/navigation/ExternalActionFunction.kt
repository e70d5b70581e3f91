/*
 * Opens a given URI in another app by starting an ACTION_VIEW activity from the launcher's
 * context.
 */
package com.calvodex.formulae.webview.navigation

import android.content.Intent
import android.net.Uri

class ExternalActionFunction(
    private val launcher: WebViewLauncher,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
        }
        launcher.context.startActivity(intent)
    }
}
