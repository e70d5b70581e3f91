package com.calvodex.formulae.common.radio

import com.calvodex.domain.models.Driver

/**
 * The radio's shared state: which driver's feed is chosen and whether it plays. [RadioService]
 * plays the chosen feed; the screens and the radio bar read this state.
 */
class RadioPlayer private constructor() {

    var currentDriver: Driver? = null
        private set

    var isPlaying: Boolean = false
        private set

    fun play(driver: Driver) {
        currentDriver = driver
        isPlaying = true
    }

    fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    /** Forgets the driver and the state; the next [getInstance] starts afresh. */
    fun release() {
        currentDriver = null
        isPlaying = false
        instance = null
    }

    companion object {
        private var instance: RadioPlayer? = null

        @JvmStatic
        fun getInstance(): RadioPlayer? = instance ?: RadioPlayer().also { instance = it }
    }
}
