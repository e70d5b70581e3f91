/*
 * Composable content that draws DateOfBirthFields with the stored state and modifier; onBackClick
 * is handed through as the fields' onClick handler.
 */
package com.calvodex.formulae.sso.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SsoScreenContentLambda internal constructor(
    val modifier: Modifier,
    val state: CreateAccountScreenState,
    private val onBackClick: () -> Unit,
    ): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        return DateOfBirthFields(
            screenState = state,
            modifier = modifier,
            onClick = onBackClick
        )
    }
}
