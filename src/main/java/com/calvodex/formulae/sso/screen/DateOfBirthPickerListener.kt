/*
 * Turns a date picked in the platform date picker into an updated DateOfBirth, and closes the
 * picker in the same update.
 */
package com.calvodex.formulae.sso.screen

import android.app.DatePickerDialog
import android.widget.DatePicker

class DateOfBirthPickerListener(
    private val onDateOfBirth: (dateOfBirth: DateOfBirth) -> Unit,
    private val state: CreateAccountScreenState,
) : DatePickerDialog.OnDateSetListener {
    /**
     * Example: picking 5 March 2000 arrives as month 2, and is stored as day 5, month 3, year
     * 2000.
     */
    override fun onDateSet(
        picker: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        // DatePicker months are zero-based
        onDateOfBirth(
            state.data.dateOfBirth.copy(
                day = dayOfMonth,
                month = month + 1,
                year = year,
                isDatePickerVisible = false
            )
        )
    }
}
