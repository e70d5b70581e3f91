/*
 * Composable content that draws NameTextField from the hint, error state, input and maxLength
 * fixed at construction, and forwards each edit to onInputUpdate as a string.
 */
package com.calvodex.formulae.sso.screen

import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.base.inputs.ErrorState

internal class SsoTextFieldLambda internal constructor(
    val hint: String,
    val errorState: ErrorState?,
    val input: String,
    val maxLength: Int,
    private val onInputUpdate: (String) -> Unit,
    ): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        return NameTextField(
            hint = hint,
            errorState = errorState,
            input = input,
            maxLength = maxLength,
            onInputUpdate = onInputUpdate
        )
    }
}
