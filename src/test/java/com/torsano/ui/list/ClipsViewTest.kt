/*
 * Robolectric tests of a clips row inside a plain FragmentActivity. Setup registers the SDK's
 * content provider. Each test pushes clips into the in-memory source of the scope found for the
 * view's collection, then polls the main looper until the adapter shows them. Other tests run the
 * pager's dismiss handler against the bound view and against none, and bind a home clips row
 * through HomeListAdapter to check its collection and its removal after an empty load.
 */
package com.torsano.ui.list

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import com.torsano.R
import com.torsano.Storyteller
import com.torsano.clips.Clip
import com.torsano.clips.ClipFeed
import com.torsano.clips2.ClipsRepositoryImpl
import com.torsano.core.DismissEvents.DismissEvent
import com.torsano.device.contentprovider.StorytellerContentProvider
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.home.HomeListAdapter
import com.torsano.home2.HomeElement
import com.torsano.remote.dtos.StorytellerHomeCellType
import com.torsano.ui.list.delegate.PagerEventHandler
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A clips list in a host activity: its layout attributes, its home binding and the pager's return to it. */
@RunWith(RobolectricTestRunner::class)
class ClipsViewTest {
    private val app get() = GlobalComponentProvider.getGlobalComponent() as AppComponent
    private lateinit var host: FragmentActivity

    @Before
    fun startSdk() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Sets the version name on the package info Robolectric reports for the app, before the
        // content provider below is created.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0"
        // Creates the provider and runs its onCreate under this authority, before the host
        // activity or any view is built.
        Robolectric.setupContentProvider(StorytellerContentProvider::class.java, "com.calvodex.formulae.storytellercontentprovider")
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun StorytellerClipsView.showClips(vararg ids: String) {
        // Writes a feed of one clip per id into the flow the view's scope reads. Each clip is a
        // copy of Clip.EMPTY with that id as both id and title, so k1, k2, k3 give three clips in
        // that order.
        val scope = app.itemStoreProvider.get().findOrCreate(collection, scopeHandle)
        (scope.clipsRepository() as ClipsRepositoryImpl).clipsInMemoryDataSource.getErrorsFlow().value =
            ClipFeed(null, null, ids.map { Clip.EMPTY.copy(id = it, title = it) })
    }

    private fun StorytellerClipsView.tiles() = (adapter as StoryListAdapter).stories.map { it.id }

    private fun idle(until: () -> Boolean) {
        // Runs up to 50 rounds; while the condition fails, each round sleeps 20 ms and advances
        // the main looper by 100 ms. It gives up after about 1 s of real time without failing, so
        // the assertion that follows is what reports a timeout.
        repeat(50) { if (!until()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
    }

    @Test
    fun layoutWithClipCountAndCollection_showsOnlyThatManyClips() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.display_clip_count, "2")
            .addAttribute(R.attr.collection, "limited")
            .build()
        val view = StorytellerClipsRowView(host, attrs)
        view.showClips("k1", "k2", "k3")
        // Waits only for the first tile, not for a count, so the assertion below still sees three
        // tiles if the limit of 2 is not applied.
        idle { view.tiles().firstOrNull() == "k1" }

        assertEquals(listOf("k1", "k2"), view.tiles())
    }

    @Test
    fun triggeredDismiss_returnsOntoTheStopClipsTile() {
        val view = StorytellerClipsRowView(host)
        view.collection = "dismiss"
        view.showClips("k1", "k2")
        // Attaching the view lets it lay out, and only after layout does a view holder for k1
        // exist.
        host.setContentView(view)
        idle { view.tiles().firstOrNull() == "k1" && view.findViewHolderForStory("k1") != null }
        val stopTile = view.findViewHolderForStory("k1")
        assertNotNull(stopTile)
        var finished = false

        PagerEventHandler().onStoryBound(DismissEvent.DismissTriggered("k1") { finished = true }, view)

        assertTrue(finished)
        // The view's return reference must hold the very anchor view of the k1 tile, not merely an
        // equal one.
        assertSame(view.getTransitionAnchorView(stopTile!!.itemView), view.returnViewSync.viewRef?.get())
    }

    @Test
    fun triggeredDismiss_withNoListBound_stillFinishes() {
        var finished = false

        PagerEventHandler().onStoryBound(DismissEvent.DismissTriggered { finished = true }, null)

        assertTrue(finished)
    }

    @Test
    fun homeClipsRow_showsItsCollectionAndIsRemovedWhenItLoadsNothing() {
        val adapter = HomeListAdapter(Storyteller.globalUiThemeOrDefault(host), host.lifecycleScope)
        adapter.items = listOf(HomeElement.HomeClipsRowElement("e1", StorytellerHomeCellType.SQUARE, "Clips", "home-clips"))
        val holder = adapter.createViewHolder(FrameLayout(host), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        val clipsView = (holder as HomeListAdapter.ClipsRowViewHolder).clipsRowView

        assertEquals("home-clips", clipsView.collection)
        // Reports a load with false, null and 0; after this the row's element must be gone from
        // the adapter's list.
        clipsView.delegate?.onDataLoadComplete(false, null, 0)
        assertEquals(emptyList<HomeElement>(), adapter.items)
    }
}
