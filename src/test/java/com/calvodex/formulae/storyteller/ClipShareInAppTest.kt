package com.calvodex.formulae.storyteller

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.main.MainActivity
import com.torsano.pager.ClipFragment
import com.torsano.ui.pager.ClipPagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In the started app: the share button of a clip opened from a clip link opens the share chooser with the clip's link;
 *  the target picked there reaches the SDK's clip share receiver, which uploads the share to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClipShareInAppTest : StartedStories() {
    @Test
    fun sharingAClipReachesTheShareReceiverAndIsUploaded() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val clip = "5d3c6a1e-0b7f-4c2a-9e41-7a2b9c0d1e01"
        val player = Robolectric.buildActivity(ClipPagerActivity::class.java, clipLinkStarts(clip)).setup().get()
        val mark = mark()
        var fragment: ClipFragment? = null
        idle { fragment = player.fragments().filterIsInstance<ClipFragment>().firstOrNull { it.clipShareViewModel.clip.id == clip && it.view != null }; fragment != null }
        // The share button takes one tap a second (its clock starts near 0 here, at boot).
        idle { SystemClock.elapsedRealtime() > 1500 }
        fragment!!.requireView().findViewById<android.view.View>(R.id.storyteller_clipFragment_shareBtn).performClick()
        idle { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The user picks a target: the chooser sends its result through the receiver's sender.
        val target = ComponentName("com.example.mail", "com.example.mail.Compose")
        chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!
            .sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, target), null, null)
        assertTrue(seen(mark, "POST", "recordActivity", "shareSuccess", clip, "com.example.mail/.Compose"))
    }
}
