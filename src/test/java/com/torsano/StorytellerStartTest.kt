package com.torsano

import com.torsano.component.StoryComponent
import com.torsano.device.contentprovider.StorytellerContentProvider
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.ui.list.clips.ClipFeedState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

/**
 * The stories SDK starts with the app (its content provider builds the root component and the
 * default data source's scope), and a clip collection's scope builds its clips controller.
 */
@RunWith(RobolectricTestRunner::class)
class StorytellerStartTest {
    private val app get() = GlobalComponentProvider.getGlobalComponent() as AppComponent

    /** The platform creates the provider before the app starts; here the test creates it. */
    @Before
    fun startSdk() {
        // The build sets the app's version name; the test manifest has none (the player's user agent reads it).
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0"
        Robolectric.setupContentProvider(StorytellerContentProvider::class.java, "com.calvodex.formulae.storytellercontentprovider")
    }

    @Test
    fun sdkStartsWithTheDefaultDataSourceScope() {
        val scope = StoryComponent.defaultDataSourceScope
        assertEquals("DEFAULT_DATA_SOURCE", scope.dataSource.dataSourceId)
        assertSame(scope, app.itemStoreProvider.get().fetch("DEFAULT_DATA_SOURCE"))
    }

    @Test
    fun clipCollectionControllerStartsOnPlaceholders() {
        val controller = app.clipDataSourceManagerProvider.get().createController("collection-1", Storyteller.globalScopeHandle)
        // It starts on placeholder clips; the feed's start result (empty, nothing fetched yet) may follow at once on the SDK's scope.
        val state = controller.listUiState.value
        assertTrue("$state", state is ClipFeedState.Placeholder || state is ClipFeedState.Empty)
        // The same collection gives the same controller.
        assertSame(controller, app.clipDataSourceManagerProvider.get().createController("collection-1", Storyteller.globalScopeHandle))
    }
}
