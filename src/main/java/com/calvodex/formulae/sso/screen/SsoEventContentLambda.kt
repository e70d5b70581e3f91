package com.calvodex.formulae.sso.screen

import androidx.compose.runtime.Composable

/**
 * Compose wrapper for ShowDatePicker. onEvent is passed through to it unchanged.
 */
internal class SsoEventContentLambda internal constructor(
    val state: CreateAccountScreenState,
    private val onEvent: (DateOfBirthState) -> Unit,
    ): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        return ShowDatePicker(
            state = state,
            onEvent = onEvent
        )
    }
}
