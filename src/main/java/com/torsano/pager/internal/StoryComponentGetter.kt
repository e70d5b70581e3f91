/*
 * Each call forces the view model's lazy player and returns its story component.
 */
package com.torsano.pager.internal

private class StoryComponentGetter(
    private val viewModel: ClipPlaybackViewModel
) : Function0<Any?> {
    override fun invoke(): Any? {
        val currentPlayer = viewModel.lazyPlayer.value
        return currentPlayer.storyComponent()
    }
}
