/*
 * Returns action() of the player held in lazyPlayer, cast to StoryComponent, on every call; other
 * player types throw ClassCastException.
 */
package com.torsano.pager.internal

import com.torsano.component.StoryComponent

internal class ActionSupplier(private val viewModelHolder : ClipPlaybackViewModel) : () -> Any?  {
    override fun invoke(): Any? {
        return (viewModelHolder.lazyPlayer.value as StoryComponent).action()
    }
}
