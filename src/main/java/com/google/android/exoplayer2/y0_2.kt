package com.google.android.exoplayer2

import android.content.Context
import com.google.android.exoplayer2.source.MediaSource

/** ExoPlayer's player as the onboarding screen names it: `C` sets the source, `a` prepares, `v` plays, `G` repeats. */
class y0_2 private constructor(private val player: ExoPlayer) : ForwardingPlayer(player) {

    fun C(source: MediaSource) = player.setMediaSource(source)

    fun a() = player.prepare()

    fun v(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    fun G(repeatMode: Int) {
        player.repeatMode = repeatMode
    }

    /** The player builder; `x` builds. */
    class b_2(context: Context) {
        private val builder = ExoPlayer.Builder(context)
        fun x() = y0_2(builder.build())
    }
}
