package com.calvodex.formulae.storyteller

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.main.MainActivity
import com.torsano.ui.pager.ClipPagerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In the started app: a clip link handed to the main screen opens the clip player on that clip of the collection. */
@RunWith(RobolectricTestRunner::class)
class ClipLinkInAppTest : StartedStories() {
    @Test
    fun aClipLinkOpensTheClipPlayerOnThatClip() {
        val clip = "5d3c6a1e-0b7f-4c2a-9e41-7a2b9c0d1e01"
        val intent = clipLinkStarts(clip)
        assertEquals(ClipPagerActivity::class.java.name, intent?.component?.className)
        val player = Robolectric.buildActivity(ClipPagerActivity::class.java, intent).setup().get()
        idle { player.viewModel.currentClip.value.id == clip }
        assertEquals(clip, player.viewModel.currentClip.value.id)
    }
}
