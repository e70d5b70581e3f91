package com.torsano.transitions

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.core.app.ActivityCompat

/**
 * Negative, so startActivityForResult delivers no result back.
 */
private const val LAUNCH_REQUEST_CODE = -549198803

/**
 * Starts the activity for a result; the launch options are dropped when the target
 * activity is declared as a single instance.
 */
internal fun Activity.launchActivityCompat(intent: Intent, options: Bundle?) {
    val component: ComponentName? = intent.component
    // Intents without an explicit component start nothing.
    if (component != null) {
        // Throws NameNotFoundException if the component is not installed.
        val info = packageManager.getActivityInfo(component, 0)
        val launchOptions = if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            null
        } else {
            options
        }
        ActivityCompat.startActivityForResult(this, intent, LAUNCH_REQUEST_CODE, launchOptions)
    }
}
