/*
 * Models four kinds of home-screen entry: story or clips content shown as a row or a grid, each
 * with an id, cell type, title and collection id.
 */
package com.torsano.home2

import com.torsano.remote.dtos.StorytellerHomeCellType

internal sealed class HomeElement(
    open val cellType: StorytellerHomeCellType,
    open val title: String,
    open val collectionId: String
) {
    /**
     * Each subclass overrides this with a constructor property, so clearForceReload writes that
     * property through dispatch. Because it is in the data constructor, the flag also counts in
     * equals and copy, so an element before and after clearing compares unequal.
     */
    open var forceReload = true

    open fun clearForceReload() {
        forceReload = false
    }

    data class HomeStoryRowElement(
        val id: String,
        override val cellType: StorytellerHomeCellType,
        override val title: String,
        override val collectionId: String,
        override var forceReload: Boolean = true,
    ) : HomeElement(cellType, title, collectionId)

    data class HomeStoryGridElement(
        val id: String,
        override val cellType: StorytellerHomeCellType,
        override val title: String,
        override val collectionId: String,
        override var forceReload: Boolean = true,
    ) : HomeElement(cellType, title, collectionId)

    data class HomeClipsRowElement(
        val id: String,
        override val cellType: StorytellerHomeCellType,
        override val title: String,
        override val collectionId: String,
        override var forceReload: Boolean = true
    ) : HomeElement(cellType, title, collectionId)

    data class HomeClipsGridElement(
        val id: String,
        override val cellType: StorytellerHomeCellType,
        override val title: String,
        override val collectionId: String,
        override var forceReload: Boolean = true
    ) : HomeElement(cellType, title, collectionId)

}
