/*
 * Describes a screen by its composable text content and a state object; createDefault returns a
 * new UiText.
 */
package com.calvodex.formulae.common.utils

import androidx.compose.runtime.Composable

interface ScreenConfig {
    @Composable
    fun content(): String

    fun getState(): Any

    companion object {
        @JvmStatic
        fun createDefault(): UiText {
            return UiText()
        }
    }
}
