/*
 * Builds a fixed width of half the current screen width in dp.
 */
package com.calvodex.formulae.common.extensions

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

class ScreenWidthFractionModifier {

    private val fraction: Float = .5f

    @Composable
    fun invoke(modifier: Modifier): Modifier {
        // The screen width is read from the configuration on each call. With the fraction fixed at
        // 0.5, a 360 dp wide screen yields 180.dp.
        return Modifier.width((LocalConfiguration.current.screenWidthDp * fraction).dp)
    }
}
