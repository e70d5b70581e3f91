/*
 * Forwards story player events to the global Storyteller delegate, and does nothing when no
 * delegate is set. User-activity records go through the lifecycle scope on the main dispatcher
 * when a scope exists. Web view setup and in-app navigation are called directly.
 */
package com.torsano.ui.list

import androidx.lifecycle.LifecycleCoroutineScope
import com.torsano.Storyteller
import com.torsano.core.StoryEvents.StoryEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InteractionEventHandler(val scope: LifecycleCoroutineScope?) : (StoryEvent) -> Unit {

    override fun invoke(event: StoryEvent) {
        when (event) {
            is StoryEvent.RecordUserActivity -> {
                fun invokeRecordUserActivity() {
                    // The delegate is read only when this runs, so a launched coroutine uses
                    // whichever delegate is set at that moment.
                    Storyteller.storytellerDelegate?.onUserActivityOccurred(
                        event.userActivity.type,
                        event.userActivity
                    )
                }

                if (scope != null) {
                    scope.launch(Dispatchers.Main) {
                        invokeRecordUserActivity()
                    }
                } else {
                    invokeRecordUserActivity()
                }
            }
            is StoryEvent.SwipeUpWebViewPageStarted -> {
                Storyteller.storytellerDelegate?.configureWebView(
                    event.webView,
                    event.url,
                    event.favicon
                )
            }
            is StoryEvent.UserSwipedUpToApp -> {
                Storyteller.storytellerDelegate?.userNavigatedToApp(event.inAppLink)
            }
        }
    }
}
