package com.calvodex.formulae.common.fdp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pl.library.fdp.FdpTestSupport
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.events.data.EventsDataModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FdpStartTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = FdpTestSupport.reset(app)

    @Test
    fun startStoresConfigOpensASessionAndHappensOnce() {
        val platform = FdpModule.provideFanDataPlatform(app)

        val config = ConfigModule.provideConfigStore(app).read()!!
        assertEquals(FdpModule.EVENTS_URL, config.eventsURL)
        assertEquals(FdpModule.WIDGETS_URL, config.widgetsURL)
        assertEquals(0, config.consentManager)
        val sessions = EventsDataModule.provideDatabase(app).sessionDao()
        FdpTestSupport.awaitTrue { runBlocking { sessions.getAll().size == 1 } }
        // One platform, hence one tracker, for the whole process.
        assertSame(platform, FdpModule.provideFanDataPlatform(app))
        assertSame(platform.eventTracker, FdpModule.provideEventTracker(app))
    }
}
