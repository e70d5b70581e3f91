/*
 * Loads each option pair's image concurrently in the given scope, then publishes all results at
 * once.
 */
package com.torsano.pagecontrols

import com.torsano.ui.pager.pages.PollViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class LoadAnswersImagesCoroutine(private val viewModel: PollViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // awaitAll keeps optionPairs order; if any load fails it throws, so optionImages is not
        // assigned.
        val answers = viewModel.optionPairs.map { (_, uri) ->
            scope.async { LoadAnswerImageCoroutine(viewModel, uri)() }
        }.awaitAll()
        viewModel.optionImages.value = answers
    }

}
