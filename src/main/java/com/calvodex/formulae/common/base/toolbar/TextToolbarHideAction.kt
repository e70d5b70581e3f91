/*
 * Keyboard action handler that hides the given text toolbar; when the toolbar is null it does
 * nothing.
 */
package com.calvodex.formulae.common.base.toolbar

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.TextToolbar

class TextToolbarHideAction(val textToolbar: TextToolbar?) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        textToolbar?.hide()
    }
}
