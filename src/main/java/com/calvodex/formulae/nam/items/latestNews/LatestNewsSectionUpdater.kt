/*
 * Holds the arguments of a LatestNewsPlaceholder call and replays them when invoked with a
 * composer, setting the lowest bit of the changed flags.
 */
package com.calvodex.formulae.nam.items.latestNews

import androidx.compose.runtime.Composer

class LatestNewsSectionUpdater(
    val articleData: Int, 
    val changed: Int, 
    val defaultMask: Int
):Function2<Composer?, Int, Unit> {
    /**
     * The Int parameter p2 is ignored, so only the stored values and the composer reach the
     * placeholder.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        // Recomposes the placeholder with the captured arguments
        LatestNewsPlaceholder(articleData, changed or 1, defaultMask, p1)
    }
}
