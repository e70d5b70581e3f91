/*
 * Composable body that shows the activity's modal for the given article data, bottom-bar flag and
 * close callback.
 */
package com.calvodex.formulae.main

import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.webview.navigation.DetailModalData

class ModalContentLambda(
    private val activity: ModalActivity,
    private val navigationArg: DetailModalData,
    private val hasBottomBar: Boolean,
    private val onClose: () -> Unit,
    private val flags: Int,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) = with(activity) {
        // The captured flags get their lowest bit set (4 becomes 5), and the incoming int is not
        // used.
        composableCall { showModal(navigationArg, hasBottomBar, onClose) }(p1, flags or 1)
    }
}
