/*
 * Holds one input's text, a selected flag and its validation error, all defaulted.
 */
package com.calvodex.formulae.sso.screen

import com.calvodex.formulae.common.base.inputs.ErrorState

data class InputInfo(
    val info: String = "",
    val selected: Boolean = false,
    val inputValidationError: ErrorState = ErrorState.DropdownItemKind
)
