package com.calvodex.formulae.common.base.inputs

import com.calvodex.formulae.common.utils.UiText

/**
 * Validation state of an input: no error, or an error with its message.
 */
sealed class ErrorState {
    object DropdownItemKind : ErrorState()

    data class Error(val message: UiText) : ErrorState()
}
