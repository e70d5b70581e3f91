/*
 * Draws the radio section of the main screen's animated title bar from MainScreenState and sends
 * its radio button clicks to the screen's event handler.
 */
package com.calvodex.formulae.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.calvodex.formulae.live_hub.components.RadioSection

class AnimatedTitleContent(
    private val state: MainScreenState,
    private val onEvent: (MainAction) -> Unit,
    // Not used by the content.
    flags: Int,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Missing bar data or a missing session shows as an empty string, and remember keyed on
        // onEvent reuses one ActionDispatcher until a different onEvent arrives.
        RadioSection(
            raceName = state.globalBarData?.raceTitle ?: "",
            locationSponsorName = state.globalBarData?.currentSession?.name ?: "",
            modifier = Modifier.fillMaxWidth(),
            onRadioButtonClick = remember(onEvent) { ActionDispatcher(onEvent) }
        )
    }
}
