package com.torsano.pager.internal

/**
 * Returns the state of the owner's story component.
 */
internal class CollectionStateProvider(
    private val owner: ClipPlaybackViewModel,
) : () -> Any? {
    /**
     * Reads the state on each call, without caching.
     */
    override fun invoke() = owner.lazyPlayer.value.state()
}
