/*
 * Plays one catalog video in an ExoPlayer inside the fragment's view. [newInstance] puts the video
 * id in the arguments. Once the view exists, the id is looked up in the video platform's catalog.
 * The callback then picks a source URL and builds, attaches, prepares and starts a player, which
 * lives until the view is destroyed.
 */
package com.calvodex.formulae.features.news.content

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.model.Video
import com.calvodex.formulae.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Older screens: plays one video of the video platform, looked up by its id in the platform's catalog
 * (same account and policy key as the playlists), through the first playable source of the video.
 */
@Suppress("DEPRECATION")
class VideoPlayerFragment : Fragment() {

    var player: ExoPlayer? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_video_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an id argument nothing is looked up and the view stays empty.
        val videoId = arguments?.getString(ARG_VIDEO_ID) ?: return
        Catalog.Builder(EventEmitterImpl(), "YOUR_BRIGHTCOVE_ACCOUNT_ID")
            .setBaseURL("https://edge.api.brightcove.com/playback/v1")
            .setPolicy("YOUR_BRIGHTCOVE_POLICY_KEY")
            .build()
            .findVideoByID(videoId, object : VideoListener() {
                override fun onVideo(video: Video?) {
                    // A null video, or one with no usable source, leaves the fragment without a
                    // player.
                    val url = video?.let(::sourceUrl) ?: return
                    // The lookup answers later, and once the fragment is detached there is no
                    // activity to build the player with, so the callback stops.
                    if (activity == null) return
                    player = ExoPlayer.Builder(activity).build().also {
                        view.findViewById<StyledPlayerView>(R.id.videoPlayerView).player = it
                        it.setMediaItem(MediaItem.fromUri(url))
                        it.prepare()
                        it.playWhenReady = true
                    }
                }
            })
    }

    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }

    /** The video's first source, preferring an MP4 file. */
    private fun sourceUrl(video: Video): String? {
        @Suppress("UNCHECKED_CAST")
        val sources = (video.properties["sources"] as? List<Map<String, Any?>>).orEmpty()
        // An MP4 source wins wherever it stands in the list; otherwise the first source is taken.
        // For example, [HLS, MP4] gives the MP4's src. A missing or non-list sources property
        // yields null.
        return (sources.firstOrNull { it["type"] == "video/mp4" } ?: sources.firstOrNull())?.get("src") as String?
    }

    companion object {
        private const val ARG_VIDEO_ID = "VIDEO_ID"

        fun newInstance(videoId: String) = VideoPlayerFragment().apply {
            arguments = Bundle().apply { putString(ARG_VIDEO_ID, videoId) }
        }
    }
}
