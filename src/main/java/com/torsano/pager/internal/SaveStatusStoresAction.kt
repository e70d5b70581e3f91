/*
 * Runs the view model's persist use case on the IO dispatcher and suspends until it finishes.
 */
package com.torsano.pager.internal

import com.torsano.ui.pager.StoryPagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveStatusStoresAction(private val viewModel: StoryPagerViewModel) {
  suspend operator fun invoke() {
    // The use case is read on the caller's dispatcher, before the switch to IO.
    val persistStatusStoresUseCase = viewModel.persistStatusStoresUseCase.value
    withContext(Dispatchers.IO) {
      persistStatusStoresUseCase()
    }
  }
}
