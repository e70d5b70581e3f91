/*
 * Holds the arguments of one playerScreenContent call, so that the same call can be run again with
 * whichever composer invokes it.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class PlayerScreenContent2(private val scope: ColumnScope, private val videoId: Long, private val listState: BoxsetDetailsState, private val playerEntity: VideoPlayerCallbacks, private val onEvent: (event: VideoPlayerEvent) -> Unit, private val changedFlags: Int) : Lambda<Unit>(
    2
), Function2<Composer, Int, Unit> {

    override fun invoke(p0: Composer, p1: Int) {
        // The flags passed to invoke are ignored; the stored flags get their lowest bit set, so 6
        // becomes 7 and 7 stays 7.
        playerScreenContent(
            scope,
            videoId,
            listState,
            playerEntity,
            onEvent,
            p0,
            this.changedFlags or 1
        )
    }
}
