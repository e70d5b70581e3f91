package com.torsano.pager.internal

import com.torsano.imageloading.CircleTransform
import com.torsano.imageloading.coLoad
import com.squareup.picasso.RequestCreator
import com.torsano.ui.pager.StoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class StoryImageLoader(
    private val model: StoryViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.imagePrefetchService.prefetch(model.currentStory.clip, model)

        // Stops here if the scope was cancelled during prefetch, so shareState is not written
        // after cancellation.
        scope.ensureActive()

        model.shareState.value =
            coLoad(model.picasso,
                model.currentStory.clip.getProfilePictureUri(),
                ImageRequestConfigurer)
    }

    /**
     * Passes a CircleTransform to the request and returns the same request object.
     */
    private object ImageRequestConfigurer : (w) -> w {
        override fun invoke(request: w): w {
            request.e(CircleTransform())
            return request
        }
    }
}
