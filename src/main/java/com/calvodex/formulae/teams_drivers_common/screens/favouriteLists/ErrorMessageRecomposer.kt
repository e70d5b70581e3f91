/*
 * Composable lambda object that renders TitleAndDescription with the title and message captured at
 * construction. Each invocation draws the same text, so new text needs a new instance.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

@SuppressLint("ComposableNaming")
internal class ErrorMessageRecomposer(
    private val title: String,
    changed: Int,
    private val message: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TitleAndDescription(title, message)
    }
}
