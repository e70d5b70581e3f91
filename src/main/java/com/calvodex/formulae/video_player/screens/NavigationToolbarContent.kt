/*
 * Composes one toolbar row action: a 24 dp `IconButton` that shows the white share icon from
 * `ShareIconContent`. Its click goes through `DismissCallback`, which sends
 * `VideoPlayerEvent.Retry` to `onNavigate`.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class NavigationToolbarContent(
    `$changed`: Int,
    val onNavigate: (VideoPlayerEvent) -> Unit
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int
    ) {
        // Composes the button unless the incoming flags match the skip pattern and the composer is
        // skipping; in that case the whole group is skipped.
        if (p3 and 0x00000051 != 16 || !p2.skipping) {
            // Shared by the button size and the share icon size
            val iconSize = 24.dp
            composableCall { IconButton(
                onClick = remember(onNavigate) {
                    // `remember` keyed on `onNavigate` keeps one `DismissCallback` across
                    // recompositions and builds a new one only when `onNavigate` changes.
                    DismissCallback(
                        onNavigate
                    )
                },
                modifier = Modifier
                    .size(iconSize)
                    .padding(end = 0.dp),
                content = composableLambda(p2, 1044115562, true, ShareIconContent(iconSize)) as @Composable () -> Unit
            ) }(p2, 0)
        } else {
            p2.skipToGroupEnd()
        }
    }

}
