/*
 * Records a share of a story page once the share chooser reports its target. The DATA_SOURCE_ID
 * extra picks the data source scope to load. In that scope's callback the page tracker and share
 * extras are captured. An IO coroutine then resolves the page and its story in the scope's data
 * model and reports the tap with the target component, playback mode and the data source's
 * categories.
 */
package com.torsano.device.sharing

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.torsano.datasource.ScopeHandle
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShareStoryBroadcastReceiver : BroadcastReceiver() {

    /**
     * One named handle per receiver instance, created on first use and shared by every load and by
     * the cleanup in finalize.
     */
    private val sourceLazy = lazy { ScopeHandle("ShareStoryBroadcastReceiver") }

    /**
     * Runs when the garbage collector reclaims the receiver and removes its scope handle from the
     * preferences store. Reading sourceLazy.value here creates a handle if onReceive never did, so
     * remove always gets one.
     */
    protected fun finalize() {
        val appComponent = GlobalComponentProvider.getGlobalComponent() as AppComponent
        appComponent.preferences.remove(sourceLazy.value)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }

        // Broadcasts without a data source id cannot be tied to a scope and are ignored.
        val dataSourceId = intent.getStringExtra("DATA_SOURCE_ID") ?: return
        val appComponent = GlobalComponentProvider.getGlobalComponent() as AppComponent
        appComponent.preferences.loadItem(sourceLazy.value, dataSourceId) { scope ->
            val pageEventTracker = scope.pageEventTracker()

            val shareTargetComponent = intent.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            val shareTrackingPageId = intent.getStringExtra("SHARE_TRACKING_PAGE_ID")
            val storyTappedFrom = intent.getStringExtra("PLAYBACK_MODE")
            val shareTargetComponentString = shareTargetComponent?.flattenToShortString()

            // The coroutine captures only the extracted values and scope objects, not the intent.
            // Because launch returns at once, onReceive does not wait for the tracking work.
            CoroutineScope(Dispatchers.IO).launch {
                // Without a page id there is nothing to attribute the share to, so no event is
                // sent.
                if (shareTrackingPageId != null) {
                    val dataModel = scope.dataModel()
                    // Both the page and its story must resolve. Positions are 1-based without the
                    // pager's spacer stories: the first story gives 1, a story missing from the pager 0.
                    dataModel.findPageById(shareTrackingPageId)?.let { page ->
                        dataModel.findStoryById(page.storyId)?.let { story ->
                            pageEventTracker.trackPageTapped(
                                story,
                                dataModel.getPosition(story),
                                page,
                                1 + story.pages.indexOf(page),
                                shareTargetComponentString,
                                storyTappedFrom,
                                scope.dataSource.categories,
                            )
                        }
                    }
                }
            }
        }
    }
}
