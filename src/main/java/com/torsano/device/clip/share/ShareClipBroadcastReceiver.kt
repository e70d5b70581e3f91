/*
 * Turns a share-completion broadcast into a clip share event. The collection id extra selects a
 * data source scope through the preferences store. Inside that scope's callback the clip feed,
 * event listener and tracking extras are read, then an IO coroutine finds the shared clip in the
 * feed's current entries and reports it.
 */
package com.torsano.device.clip.share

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

/**
 * Covers the untyped Bundle.get lookup used for the chosen component extra, which is deprecated on
 * newer Android versions.
 */
@Suppress("DEPRECATION")
internal class ShareClipBroadcastReceiver : BroadcastReceiver() {

    /**
     * Created on the first broadcast and reused for every later one this instance handles, so each
     * load uses the same scope handle.
     */
    private val sourceLazy = lazy { ScopeHandle() }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        // Without a collection id no scope can be loaded, so the broadcast is dropped.
        val dataSourceId = intent.getStringExtra("COLLECTION_ID") ?: return

        val appComponent = GlobalComponentProvider.getGlobalComponent() as AppComponent
        appComponent.preferences.loadItem(sourceLazy.value, dataSourceId) { scope ->
            val feedState = scope.clipsRepository().entries
            val clipEventListener = scope.clipEventListener()

            val shareTargetComponent = intent.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
            val playbackTappedFrom = intent.getStringExtra("PLAYBACK_MODE")
            val shareTrackingClipId = intent.getStringExtra("SHARE_TRACKING_CLIP_ID")
            // Null rather than 0 when the extra is absent, so a missing index stays distinct from
            // the first clip.
            val shareTrackingClipIndex = if (intent.hasExtra("SHARE_TRACKING_CLIP_INDEX"))
                intent.getIntExtra("SHARE_TRACKING_CLIP_INDEX", 0) else null
            val shareTrackingClipTitle = intent.getStringExtra("SHARE_TRACKING_CLIP_TITLE")
            val shareTargetComponentString = shareTargetComponent?.flattenToShortString()

            CoroutineScope(Dispatchers.IO).launch {
                if (shareTrackingClipId != null) {
                    // Reads the feed as it is when the coroutine runs, so a clip no longer in the
                    // feed is not reported.
                    feedState.value.firstOrNull { clip -> clip.id == shareTrackingClipId }?.let {
                        clipEventListener.onEventReported(
                            it,
                            shareTrackingClipId,
                            shareTrackingClipIndex,
                            shareTrackingClipTitle,
                            shareTargetComponentString,
                            playbackTappedFrom,
                            dataSourceId
                        )
                    }
                }
            }
        }
    }
}
