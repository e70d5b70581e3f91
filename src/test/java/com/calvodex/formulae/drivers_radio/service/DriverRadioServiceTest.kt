/*
 * Runs the driver radio media session service under Robolectric and checks both of its custom
 * commands. The first test injects a selection-backed use case before onCreate and connects a
 * MediaController to the session token. It then checks that the session player starts on the
 * selected driver's item, and that the remove command returns it to idle and clears the selection.
 * The second test uses the selection store alone. The main looper is idled between steps because
 * the controller connection and the command delivery both arrive as posted messages.
 */
package com.calvodex.formulae.drivers_radio.service

import android.os.Bundle
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.drivers_radio_data.repository.DriverRadioSelectionImpl
import com.calvodex.formulae.drivers_radio_domain.entity.ActualDriverEntity
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.calvodex.formulae.drivers_radio_domain.usecase.ActualDriverRadioUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DriverRadioServiceTest {

    /**
     * Only the id, the tla argument and the audio URL vary between calls, so driver(7, "LEE")
     * yields media id "7" further down and a URL ending in radio-7.mp3.
     */
    private fun driver(id: Long, tla: String) = DriverRadioEntity(
        id, "Ann", "Lee", "", "", "http://127.0.0.1:9/radio-$id.mp3", "#000000", tla, "d$id", false, false
    )

    /**
     * Drains every message queued on Robolectric's paused main looper, which is where the session
     * and the controller deliver their callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun radioCommandsPlayAndStopTheSessionPlayer() {
        val useCase = ActualDriverRadioUseCase(DriverRadioSelectionImpl())
        val controller = Robolectric.buildService(DriverRadioService::class.java)
        val service = controller.get()
        // Both fields are set on the instance before create(), so they are already in place when
        // onCreate builds the session.
        service.injected = true
        service.actualDriverRadioUseCase = useCase
        controller.create()

        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // buildAsync completes its future only after the connection callbacks run on the main
        // looper, so idle() must run before future.get(), which blocks until then.
        val future = MediaController.Builder(context, service.mediaSession.token).buildAsync()
        idle()
        val mediaController = future.get()

        // The radio screen selects a driver and hands its audio to the service.
        val selected = useCase.selectDriver(driver(7, "LEE"))
        // The selected driver is converted and bundled as the command arguments; the !! fails the
        // test at once if fromDriverRadioEntity returns null for it.
        val args = ActualDriverEntity.fromDriverRadioEntity(selected)!!.toBundle()
        mediaController.sendCustomCommand(SessionCommand(DriverRadioService.PLAY_STOP_RADIO, args), Bundle.EMPTY)
        idle()
        val player = service.mediaSession.player
        // The media id traces back to the driver built with id 7.
        assertEquals("7", player.currentMediaItem?.mediaId)
        assertTrue(player.playWhenReady)
        assertTrue(player.playbackState != Player.STATE_IDLE)

        // A command without a driver stops playback; the remove variant also clears the driver.
        mediaController.sendCustomCommand(SessionCommand(DriverRadioService.PLAY_STOP_REMOVE_DRIVER, Bundle()), Bundle.EMPTY)
        idle()
        assertEquals(Player.STATE_IDLE, player.playbackState)
        // The remove variant also empties the use case's current driver, not just the player.
        assertNull(useCase.getCurrentDriver())

        // The controller is released before the service is destroyed, so the session is not torn
        // down while a controller is still connected.
        mediaController.release()
        controller.destroy()
    }

    @Test
    fun stopOnAnEmptyDriverListKeepsTheSelection() {
        val selection = DriverRadioSelectionImpl()
        val current = driver(1, "AAA")
        // findDriver makes the driver current although no list was ever loaded; stop() on that
        // empty list must leave it unchanged.
        selection.findDriver(current)
        selection.stop()
        assertEquals(current, selection.getCurrentDriver())
    }
}
