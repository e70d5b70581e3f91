/*
 * Builds a clips controller for the owner's collection by fetching its composer from the data
 * source manager, then creating a holder from that composer and initializing it.
 */
package com.torsano.pager.internal

import com.torsano.ui.list.clips.StorytellerClipsController

/**
 * Sets up the clip controller for the owner's collection and returns it.
 */
internal class ClipControllerProvider(
    private val owner: ClipPlaybackViewModel,
) : () -> StorytellerClipsController {
    override fun invoke(): StorytellerClipsController {
        val clipsComposer = owner.lazyClipResource.value
        val collection = owner.collection
        val composer = clipsComposer.dataSourceManager.fetch(collection)
        val holder = composer.controllerFactory()
        // The holder is given the collection and list view params before its controller is read.
        holder.create(collection, composer.listViewParams())
        return holder._controller
    }
}
