/*
 * Starts FdpPopupActivity from a composable effect, passing the widget result as an intent extra.
 */
package com.calvodex.formulae.common.fdp

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.pl.library.fdp.core.widgets.FdpWidgetResult

@Composable
fun showPopup(
    fdpWidgetData: FdpWidgetResult,
    context: Context
) {
    // The effect is keyed by the result's hash, so it runs again when the hash changes, not on
    // every recomposition. FdpPopupLauncher is returned as the effect's disposable result.
    DisposableEffect(key1 = "${fdpWidgetData.hashCode()}_popup") {
        val intent = Intent(context, FdpPopupActivity::class.java)
        intent.putExtra(FdpPopupActivity.KEY_POPUP_DATA, fdpWidgetData)
        context.startActivity(intent)
        FdpPopupLauncher(context, fdpWidgetData)
    }
}
