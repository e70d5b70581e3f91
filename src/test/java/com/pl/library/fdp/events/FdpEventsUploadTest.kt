package com.pl.library.fdp.events

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.calvodex.formulae.common.fdp.FdpModule
import com.pl.library.fdp.FdpTestSupport
import com.pl.library.fdp.FdpTestSupport.awaitTrue
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.core.FanDataPlatform
import com.pl.library.fdp.core.consent.FdpConsentManager
import com.pl.library.fdp.core.events.FdpEventAttribute
import com.pl.library.fdp.events.data.EventsDataModule
import com.pl.library.fdp.events.data.entities.AttributeType
import com.pl.library.fdp.events.data.network.adapters.AttributeDtoAdapter
import com.pl.library.fdp.events.data.network.dtos.AttributeDto
import com.pl.library.fdp.events.data.sync.EventsSyncWorker
import com.pl.library.fdp.events.data.sync.RecordsSyncWorker
import com.pl.library.fdp.installation.data.InstallationDataModule
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Consent audit upload (POST /consents) and event upload (POST /events) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FdpEventsUploadTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * These are getters rather than stored values, so each access asks the modules again and gets
     * the instances built after the reset. config expects the platform to have stored its config.
     */
    private val database get() = EventsDataModule.provideDatabase(app)
    private val config get() = ConfigModule.provideConfigStore(app).read()!!

    @Before
    fun setUp() = FdpTestSupport.reset(app)

    private fun optInAndAwaitPendingRecord() {
        FdpModule.provideEventTracker(app).updateConsent(true)
        // Pending means stored but not yet uploaded. The record can appear a moment after
        // updateConsent returns, so this polls.
        awaitTrue { runBlocking { database.auditRecordDao().getById(OPT_IN)?.isPending == true } }
    }

    private fun uniqueWork(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    @Test
    fun optInIsUploadedToConsentsAndOnlyThenOpensTheGate() {
        FdpModule.provideFanDataPlatform(app)
        optInAndAwaitPendingRecord()
        val consentService = EventsDataModule.provideConsentService(app, config)
        // The gate stays closed while the opt-in record is only stored locally.
        assertFalse(runBlocking { consentService.hasConsent() })
        awaitTrue { uniqueWork("FDP - Sync Records").any { it.state == WorkInfo.State.ENQUEUED } }

        val result = FdpTestSupport.runWork(FdpTestSupport.worker(app, RecordsSyncWorker::class.java))

        assertEquals(ListenableWorker.Result.success(), result)
        assertFalse(runBlocking { database.auditRecordDao().getById(OPT_IN)!!.isPending })
        assertTrue(runBlocking { consentService.hasConsent() })
        val deviceId = runBlocking { InstallationDataModule.provideInstallationRepo(app, config).getInstallationId() }
        val posted = FdpTestSupport.stubReadBack("/consents")
        assertTrue(posted, posted.contains(deviceId) && posted.contains("GRANT"))
    }

    @Test
    fun trackedEventIsStoredScheduledAndUploaded() {
        val tracker = FdpModule.provideEventTracker(app)
        optInAndAwaitPendingRecord()
        // Uploads the opt-in record first, since events are stored only once consent has been
        // uploaded.
        FdpTestSupport.runWork(FdpTestSupport.worker(app, RecordsSyncWorker::class.java))
        val label = "fdp-test-" + UUID.randomUUID()

        tracker.trackEvent(
            label,
            mapOf(
                "count" to FdpEventAttribute.LongAttr(12),
                "live" to FdpEventAttribute.BooleanAttr(true),
                "screen" to FdpEventAttribute.StringAttr("latest"),
            ),
        )

        val sessionId = runBlocking { database.sessionDao().getAll().first().id }
        awaitTrue { runBlocking { database.eventsDao().getSessionEvents(sessionId).any { it.label == label } } }
        awaitTrue { uniqueWork("FDP - Sync Events").any { it.state == WorkInfo.State.ENQUEUED } }

        val result = FdpTestSupport.runWork(FdpTestSupport.worker(app, EventsSyncWorker::class.java))

        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue(runBlocking { database.eventsDao().getSessionEvents(sessionId).isEmpty() })
        val posted = FdpTestSupport.stubReadBack("/events")
        // Starts the body at the label, so attributes of earlier events in the read-back are
        // skipped. If the label is absent, indexOf gives -1 and substring throws.
        val body = posted.substring(posted.indexOf(label))
        // Attribute types survive the upload: numbers and booleans are sent as JSON numbers/booleans.
        assertTrue(body, body.contains("\"count\":12") && body.contains("\"live\":true") && body.contains("\"screen\":\"latest\""))
    }

    @Test
    fun quotedDigitsInAnEventPayloadStayAStringWithTheirText() {
        val adapter = AttributeDtoAdapter()
        // A quoted id with leading zeros is a string; only a JSON number is a long.
        assertEquals(AttributeDto("007", AttributeType.STRING), adapter.fromJson("\"007\""))
        assertEquals(AttributeDto("12", AttributeType.LONG), adapter.fromJson("12"))
    }

    @Test
    fun failedConsentUploadKeepsTheGateClosedAndRetriesUpToTheLimit() {
        // An unreachable events host makes every upload fail, and the retry count sets how many
        // attempts come before failure.
        FanDataPlatform.newSession()
            .setEventsURL("https://fdp-unreachable.platform.example/")
            .setConsentManager(FdpConsentManager.OptIn)
            .setSyncRetryCount(1)
            .start(app)
        optInAndAwaitPendingRecord()

        // With setSyncRetryCount(1), attempt 0 asks for a retry and attempt 1 has reached the
        // limit and fails. The runAttemptCount goes into the worker's parameters.
        val first = FdpTestSupport.runWork(FdpTestSupport.worker(app, RecordsSyncWorker::class.java, runAttemptCount = 0))
        val last = FdpTestSupport.runWork(FdpTestSupport.worker(app, RecordsSyncWorker::class.java, runAttemptCount = 1))

        assertEquals(ListenableWorker.Result.retry(), first)
        assertEquals(ListenableWorker.Result.failure(), last)
        // After both attempts the record is still pending and consent is still refused.
        assertTrue(runBlocking { database.auditRecordDao().getById(OPT_IN)!!.isPending })
        assertFalse(runBlocking { EventsDataModule.provideConsentService(app, config).hasConsent() })
    }

    private companion object {
        const val OPT_IN = "FDP_OptIn"
    }
}
