/*
 * Resets the fan data platform and runs application start again. It then checks the stored config,
 * the single opened session and that the event tracker comes from the one platform instance.
 */
package com.calvodex.formulae.common.fdp

import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.FormEApplication
import com.pl.library.fdp.FdpTestSupport
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.events.data.EventsDataModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FdpStartTest {
    private val app: FormEApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun applicationStartStartsTheFanDataPlatformOnceWithItsConfigAndASession() {
        // The platform outlives a test's application, so start from a clean slate and run the start again.
        FdpTestSupport.reset(app)
        // Calling onCreate again reruns the app's start against the reset platform.
        app.onCreate()

        val config = ConfigModule.provideConfigStore(app).read()!!
        assertEquals(FdpModule.EVENTS_URL, config.eventsURL)
        assertEquals(FdpModule.WIDGETS_URL, config.widgetsURL)
        assertEquals(0, config.consentManager)
        val sessions = EventsDataModule.provideDatabase(app).sessionDao()
        // Polls because the session may be written after onCreate returns; the count must be
        // exactly one, so a duplicate session fails the test.
        FdpTestSupport.awaitTrue { runBlocking { sessions.getAll().size == 1 } }
        // One platform, hence one tracker, for the whole process.
        val platform = FdpModule.provideFanDataPlatform(app)
        // assertSame compares identity, so provideEventTracker must return the platform's own
        // tracker and not a new one.
        assertSame(platform.eventTracker, FdpModule.provideEventTracker(app))
    }
}
