/*
 * On any playback error, clears the actual driver radio through the service's use case, then stops
 * the session's player.
 */
package com.calvodex.formulae.drivers_radio.service

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi

@UnstableApi
class PlayerErrorListener(private val service: DriverRadioService) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        service.actualDriverRadioUseCase.setNotActualDriverRadio()
        service.mediaSession.player.stop()
    }
}
