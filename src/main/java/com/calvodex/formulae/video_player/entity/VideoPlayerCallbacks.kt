/*
 * Holds the player's hooks as swappable lambdas, plus an observable visibility flag that starts
 * true. Callers assign the lambdas they need, and the rest keep harmless no-op or constant
 * defaults.
 */
package com.calvodex.formulae.video_player.entity

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VideoPlayerCallbacks {
    /**
     * Public and mutable, so any holder can change visibility; collectors should read the
     * read-only visibility view below.
     */
    val visibilityState = MutableStateFlow(true)

    val visibility: StateFlow<Boolean> = visibilityState.asStateFlow()

    /**
     * Has no default, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var isPlayingProvider: () -> Boolean
    var seekListener: (Long, Long) -> Unit = { _, _ -> }
    var durationProvider: () -> Long = { 0L }
    var positionProvider: () -> Long = { 0L }
    var onPlayPauseListener: (Boolean) -> Unit = { }
    var isLiveProvider: () -> Boolean = { false }
    var onMuteChangedListener: (Boolean) -> Unit = { }
    var canAutoPlayProvider: () -> Boolean = { true }
    var isGatedContentProvider: () -> Boolean = { false }
    var onProgressListener: (Long) -> Unit = { }
    var onScrubListener: (Long) -> Unit = { }
    var onVideoSelected: (Long) -> Unit = { }
    var onVideoChanged: (Long) -> Unit = { }
}
