/*
 * Adapts `thumbnailWithPlayButton` into a two-argument composable lambda, binding the column
 * scope, error item and event handler given at construction.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common_domain.ErrorType

class ScreenContentComposable(
    val scope: ColumnScope,
    val item: ErrorType?,
    val onEvent: (VideoPlayerEvent2) -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // ORs 1 into the flags captured at construction, so 4 becomes 5.
        return thumbnailWithPlayButton(
            scope,
            item,
            onEvent,
            p1,
            changedFlags or 1
        )
    }

}
