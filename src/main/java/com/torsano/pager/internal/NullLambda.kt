/*
 * Returns component() called on holder.lazyComponent.value cast to StoryComponent; a value of
 * another type throws ClassCastException.
 */
package com.torsano.pager.internal

import com.torsano.component.StoryComponent

internal class NullLambda(private val holder: ComponentHolder<Any>) :
    () -> StoryComponent {
    override operator fun invoke(): StoryComponent =
        (holder.lazyComponent.value as StoryComponent).component()
}
