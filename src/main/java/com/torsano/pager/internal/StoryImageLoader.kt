/*
 * Loads the current story's profile picture into the view model's share state. It first notifies
 * the prefetch service that the story is bound, then loads the picture as a bitmap with a circle
 * transform.
 */
package com.torsano.pager.internal

import com.torsano.imageloading.CircleTransform
import com.torsano.imageloading.BitmapLoader
import com.squareup.picasso.RequestCreator
import com.torsano.ui.pager.StoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class StoryImageLoader(
    private val model: StoryViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.imagePrefetchService.onStoryViewModelBound(model.currentStory.story, model)

        // If the scope was cancelled during the prefetch call, this throws CancellationException,
        // and the bitmap is never loaded or assigned.
        scope.ensureActive()

        model.shareState.value =
            BitmapLoader.loadBitmap(model.picasso,
                model.currentStory.story.profilePictureUri,
                ImageRequestConfigurer)
    }

    /**
     * Adds a CircleTransform to the request and returns the same request object.
     */
    private object ImageRequestConfigurer : (RequestCreator) -> RequestCreator {
        override fun invoke(request: RequestCreator): RequestCreator {
            request.transform(CircleTransform())
            return request
        }
    }
}
