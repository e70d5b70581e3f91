/*
 * Text-field change filter that stores a new value in state and passes its text to onValueChanged
 * only when the text is at most maxLength characters and wholly matches pattern.
 */
package com.calvodex.formulae.sso.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TextLengthFilterLambda internal constructor(
    val maxLength: Int,
    val pattern: Regex,
    private val onValueChanged: (String) -> Unit,
    val state: MutableState<TextFieldValue>,
    ): (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // Rejected edits change nothing: with maxLength 3, typing a fourth character leaves the
        // old text and sends no callback.
        if (
            value.annotatedString.text.length <= maxLength &&
            pattern.matches(value.annotatedString.text)) {
            state.value = value
            onValueChanged(state.value.annotatedString.text)
        }
    }
}
