/*
 * Combines the visible, loading and enabled flags into the clip view model's loading state.
 * loadingVisible is true only when the page is visible, not loading and not enabled.
 */
package com.torsano.pager.internal

import com.torsano.ui.pager.ClipViewModel

class LoadingCombiner(private val viewModel: ClipViewModel) : suspend (Boolean, Boolean, Boolean) -> Unit {

    override suspend fun invoke(isVisible : Boolean, isLoading : Boolean, isEnabled : Boolean) {
        if(isLoading || ( isVisible && !isEnabled)) {
            viewModel.loadingShown.value = false
        }
        viewModel.loadingVisible.value = isVisible && !isLoading && !isEnabled
    }
}
