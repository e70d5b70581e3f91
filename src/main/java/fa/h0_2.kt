package fa

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource

/** ExoPlayer's progressive media-source factory as the onboarding screen names it. */
class h0_2 private constructor(private val factory: ProgressiveMediaSource.Factory) {

    /** The media source of [item]. */
    fun c(item: MediaItem): MediaSource = factory.createMediaSource(item)

    companion object {
        fun b_2(dataSourceFactory: DataSource.Factory) = h0_2(ProgressiveMediaSource.Factory(dataSourceFactory))
    }
}
