package com.calvodex.formulae.common.base.components

import android.content.pm.ApplicationInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Shows [content] only in a debuggable build (developer rows such as the environment switcher).
 */
@Composable
fun DebugOnly(content: @Composable () -> Unit) {
    if (LocalContext.current.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
        content()
    }
}
