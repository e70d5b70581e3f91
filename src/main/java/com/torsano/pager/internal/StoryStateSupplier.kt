/*
 * Returns the coroutine context of the view model's scope, read again on every call rather than
 * cached.
 */
package com.torsano.pager.internal

import com.torsano.ui.pager.StoryViewModel
import kotlin.coroutines.CoroutineContext

internal class StoryStateSupplier(
    private val model: StoryViewModel,
) : () -> CoroutineContext {

    override fun invoke(): CoroutineContext {
        return model.scope.coroutineContext
    }
}
