/*
 * Keyboard-action handler that ignores its scope argument and always clears focus through the
 * FocusManager given at construction.
 */
package com.calvodex.formulae.sso.screen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearFocusLambda internal constructor(val focusManager: FocusManager):
        (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
