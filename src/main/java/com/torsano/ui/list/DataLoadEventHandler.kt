/*
 * Passes content-loading events from a coroutine event sink to the stories view's delegate and to
 * the global Storyteller delegate. Idle and FetchStoriesComplete become load-started and
 * load-complete callbacks. GetClientAds builds a stories ad request and passes it to the global
 * delegate, together with the event's own completion and error callbacks.
 */
package com.torsano.ui.list

import androidx.lifecycle.LifecycleCoroutineScope
import com.torsano.Storyteller
import com.torsano.core.ContentEventSink.Event as CoroutineEvent
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DataLoadEventHandler(
    private val view: StorytellerStoriesView?,
    val scope: LifecycleCoroutineScope?
) :
    (CoroutineEvent) -> Unit {

    override fun invoke(event: CoroutineEvent) {

        when (event) {
            CoroutineEvent.Idle -> {
                view?.delegate?.onDataLoadStarted()
            }
            is CoroutineEvent.GetClientAds -> {
                // If no delegate is set, no ad request is made and onError is called.
                fun invokeGetAdsForList() {
                    val delegate = Storyteller.storytellerDelegate ?: return event.onError()
                    val stories = event.requestStories
                    val firstCategory = event.requestCategories.firstOrNull()
                    // The placement comes from the first requested category found among the stories.
                    val category = stories.flatMap { it.categories }.distinct()
                        .firstOrNull { it.externalId == firstCategory }
                    // A matched category with no placement, or no match for the first requested id
                    // (which includes an empty request list), falls back to an empty code, and the
                    // request is still made.
                    val placementCode = category?.placement?.code ?: ""
                    delegate.getAdsForList(
                        StorytellerAdRequestInfo.StoriesAdRequestInfo(
                            placementCode,
                            event.requestCategories,
                            stories
                        ),
                        event.onComplete,
                        event.onError
                    )
                }

                // With a scope, the call runs later on the main dispatcher and is tied to that
                // scope's lifetime. Without one, it runs at once on the caller's thread.
                if (scope != null) {
                    scope.launch(Dispatchers.Main) {
                        invokeGetAdsForList()
                    }
                } else {
                    invokeGetAdsForList()
                }
            }
            is CoroutineEvent.FetchStoriesComplete -> {
                view?.delegate?.onDataLoadComplete(event.success, event.error, event.dataCount)
            }
        }
    }
}
