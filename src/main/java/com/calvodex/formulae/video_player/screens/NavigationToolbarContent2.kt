/*
 * Supplies the toolbar row content as a plain Kotlin function object instead of a composable
 * lambda. Each call draws one 24 dp icon button showing ShareIcon, and its click is routed through
 * NavigationIconClickHandler to the given callback.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.utils.composableCall

class NavigationToolbarContent2(
    private val onNavigationClick: (VideoPlayerEvent2) -> Unit,
) : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(
        p1: RowScope,
        p2: Composer?,
        p3: Int
    ) {
        val iconSize = 24.dp
        // The handler is remembered with onNavigationClick as its key, so it is rebuilt only when
        // the callback changes. p2 must be non-null or the call throws, and p3 is not read, so 0
        // is passed as the changed flags.
        composableCall { IconButton(
            onClick = remember(onNavigationClick) { NavigationIconClickHandler(onNavigationClick) },
            modifier = Modifier.size(iconSize).padding(end = 0.dp)
        ) {
            ShareIcon()
        } }(p2!!, 0)
    }
}
