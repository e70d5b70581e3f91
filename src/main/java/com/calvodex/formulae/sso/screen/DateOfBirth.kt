/*
 * Holds a possibly incomplete birth date, a minimum age defaulting to twelve, date picker
 * visibility and a validation error.
 */
package com.calvodex.formulae.sso.screen

import com.calvodex.formulae.common.base.inputs.ErrorState

data class DateOfBirth(
    val day: Int? = null,
    val month: Int? = null,
    val year: Int? = null,
    val requiredMinAge: Int = 12,
    val isDatePickerVisible: Boolean = false,
    val inputValidationError: ErrorState = ErrorState.DropdownItemKind
)
