/*
 * Returns provider() of lazyPlayer's value, cast to StoryComponent, on every call; other player
 * types throw ClassCastException.
 */
package com.torsano.pager.internal

import com.torsano.component.StoryComponent

internal class ProviderSupplier(private val viewModelHolder : ClipPlaybackViewModel) : () -> Any? {
    override fun invoke(): Any? {
        return (viewModelHolder.lazyPlayer.value as StoryComponent).provider()
    }

}
