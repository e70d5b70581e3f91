/*
 * Holds a composition local that passes one StorytellerListViewDelegate down the compose tree.
 */
package com.calvodex.formulae.storyteller.compositions

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.torsano.ui.list.StorytellerListViewDelegate

object StorytellerListViewLocals {
    /**
     * Reading it with no provider above throws IllegalStateException from the error default.
     */
    val LocalStorytellerListViewDelegate: ProvidableCompositionLocal<StorytellerListViewDelegate> =
        staticCompositionLocalOf { error("No LocalStorytellerListViewDelegate provided") }
}
