/*
 * Function object that, when invoked with a Composer, calls StorytellerPlaceholder.Content with
 * the stored count and defaultMask, and with the stored changed value with its lowest bit set.
 */
package com.calvodex.formulae.nam.items.storyteller

import androidx.compose.runtime.Composer

internal class StorytellerComposableCall(
    private val count: Int,
    private val changed: Int,
    private val defaultMask: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) =
        StorytellerPlaceholder.Content(count, changed or 1, defaultMask, composer)
}
