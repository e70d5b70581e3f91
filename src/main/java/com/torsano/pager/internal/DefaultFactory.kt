/*
 * Supplies a new ListViewBuilder as the StoryUiFactory on each invocation.
 */
package com.torsano.pager.internal

import com.torsano.factory2.ListViewBuilder

object DefaultFactory : () -> StoryUiFactory {
    override fun invoke(): StoryUiFactory = ListViewBuilder()
}
