package com.calvodex.formulae.sso.screen

import androidx.compose.runtime.Composable

/**
 * Compose wrapper for ShowDatePicker. onEvent gets the date of birth of each UpdateDateOfBirth it sends.
 */
internal class SsoEventContentLambda internal constructor(
    val state: CreateAccountScreenState,
    private val onEvent: (DateOfBirthState) -> Unit,
    ): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        return ShowDatePicker(
            state = state,
            action = { if (it is ScreenEvent.UpdateDateOfBirth) onEvent(it.dateOfBirth) }
        )
    }
}
