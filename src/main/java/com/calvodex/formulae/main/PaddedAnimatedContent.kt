/*
 * Lays out the main screen body inside the scaffold's inner padding. The navigation host sits on
 * top, and below it is the title section, which slides and fades in or out with the visible flag.
 */
package com.calvodex.formulae.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvodex.formulae.main.navigation.MainNavHost

class PaddedAnimatedContent(
    private val visible: Boolean,
    private val state: MainScreenState,
    private val onEvent: (MainAction) -> Unit,
    private val flags: Int
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        innerPadding: PaddingValues
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // weight(1f) gives the host all the height left after the title section, so the host
            // shrinks while the section is shown.
            MainNavHost(
                modifier = Modifier
                    .weight(1f)
            )

            // Offsets of { it } use the section's full height, so a 56 px section enters from 56
            // px below its place and leaves toward the same point.
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier,
                enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
                exit = fadeOut() + slideOutVertically(targetOffsetY = { it }),
                content = { AnimatedTitleContent(state, onEvent, flags)(this) }
            )
        }
    }

}
