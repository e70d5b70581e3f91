/*
 * Plays the URL from the intent extra in an ExoPlayer, reusing the fragment's player layout.
 * Without the extra, the activity finishes at once. The player is built, attached, prepared and
 * started in onCreate and released in onDestroy.
 */
package com.calvodex.formulae.features.videoplayer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.ExtraProperty
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView

/** Older screens: plays the video file of extra `url` full screen; the player is released when the screen goes. */
class VideoPlayerActivity : AppCompatActivity() {

    val url: String? by ExtraProperty()

    var player: ExoPlayer? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_video_player)
        // finish() returns Unit, so this return both ends the activity and skips building a
        // player.
        val videoUrl = url ?: return finish()
        player = ExoPlayer.Builder(this).build().also {
            findViewById<StyledPlayerView>(R.id.videoPlayerView).player = it
            it.setMediaItem(MediaItem.fromUri(videoUrl))
            it.prepare()
            it.playWhenReady = true
        }
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
