/*
 * Hides the date-of-birth picker when its dialog is dismissed. It reports the current date from
 * state with only the visibility flag cleared.
 */
package com.calvodex.formulae.sso.screen

import android.content.DialogInterface

class DateOfBirthDismissListener(
    private val onDateOfBirth: (dateOfBirth: DateOfBirth) -> Unit,
    private val state: CreateAccountScreenState,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(picker: DialogInterface?) {
        onDateOfBirth(
            state.data.dateOfBirth.copy(
                isDatePickerVisible = false
            )
        )
    }
}
