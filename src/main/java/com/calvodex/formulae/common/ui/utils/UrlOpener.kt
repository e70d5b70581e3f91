package com.calvodex.formulae.common.ui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Older screens: opens a web address in the device's browser. */
object UrlOpener {
    fun open(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
