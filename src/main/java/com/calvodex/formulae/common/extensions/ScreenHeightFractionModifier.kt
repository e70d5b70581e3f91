/*
 * Builds a fixed height equal to a fraction of the current screen height in dp.
 */
package com.calvodex.formulae.common.extensions

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

class ScreenHeightFractionModifier(
    private val numerator: Float,
    private val denominator: Float,
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        val screenHeight = LocalConfiguration.current.screenHeightDp
        // The fraction is computed in floating point. For example, an 800 dp tall screen with
        // numerator 1 and denominator 4 gives 800 * 0.25 = 200.dp.
        return Modifier.height((screenHeight * (numerator / denominator)).dp)
    }
}
