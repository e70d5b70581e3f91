/*
 * Each call fetches from the view model's lazily built clip resource using its collection.
 */
package com.torsano.pager.internal

private class ClipDataSourceFetcher(
    private val viewModel: ClipPlaybackViewModel,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return viewModel.lazyClipResource.value.fetch(viewModel.collection)
    }
}
