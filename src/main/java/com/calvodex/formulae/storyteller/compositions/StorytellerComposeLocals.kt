/*
 * Holds a composition local that passes one StorytellerComposeController down the compose tree.
 */
package com.calvodex.formulae.storyteller.compositions

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.torsano.sdk.compose.StorytellerComposeController

object StorytellerComposeLocals {
    /**
     * Reading it with no provider above throws IllegalStateException from the error default.
     */
    val LocalStorytellerComposeController: ProvidableCompositionLocal<StorytellerComposeController> =
        staticCompositionLocalOf { error("No LocalStorytellerComposeController provided") }
}
