/*
 * Composable lambda object whose only output is AnimatedLoader, drawn with no arguments.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

@SuppressLint("ComposableNaming")
internal class PreviewRecomposer(
    changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = AnimatedLoader()
}
