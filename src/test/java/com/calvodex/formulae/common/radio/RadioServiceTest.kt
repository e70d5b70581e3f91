/*
 * Listens on the local broadcast channel, then drives a Robolectric-created RadioService with a
 * play intent followed by a pause intent. It checks the shared RadioPlayer state after each
 * command and the order of the actions broadcast to the screens.
 */
package com.calvodex.formulae.common.radio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class RadioServiceTest {

    @Test
    fun playAndPauseCommandsSetThePlayerAndTellTheScreens() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val actions = mutableListOf<String?>()
        // Registered before the service is created, so no broadcast from it is missed; each
        // received intent adds its arg_action extra, or null if the extra is absent.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent) {
                actions += intent.getStringExtra("arg_action")
            }
        }, IntentFilter("radio_receiver_filter"))
        val controller = Robolectric.buildService(RadioService::class.java).create()
        val service = controller.get()

        service.onStartCommand(RadioService.playIntent(context), 0, 1)
        // RadioPlayer is a process-wide instance reached through getInstance; if the play command
        // has not created it, the !! throws.
        assertTrue(RadioPlayer.getInstance()!!.isPlaying)
        service.onStartCommand(RadioService.pauseIntent(context), 0, 2)
        assertFalse(RadioPlayer.getInstance()!!.isPlaying)

        // LocalBroadcastManager delivers on the main looper, which Robolectric keeps paused, so
        // idling it delivers the queued broadcasts in send order: first play, then pause.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String?>(RADIO_ACTION_PLAY, RADIO_ACTION_PAUSE), actions)
        // the pause's auto-dismiss timer would otherwise release the radio 5 s on, in whichever test then runs
        controller.destroy()
    }
}
