package com.pl.library.fdp

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.calvodex.formulae.common.fdp.FdpModule
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.core.CoreModule
import com.pl.library.fdp.events.data.EventsDataModule
import com.pl.library.fdp.events.data.sync.RecordsSyncWorker
import com.squareup.picasso.Picasso
import com.pl.library.fdp.identity.data.IdentityDataModule
import com.pl.library.fdp.installation.data.InstallationDataModule
import com.pl.library.fdp.notifications.data.NotificationsDataModule
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.widgets.data.WidgetsDataModule
import java.lang.reflect.Modifier
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Test support for the fan-data platform: the library keeps its state in process-wide objects,
 * which outlive a Robolectric test's application, so each test starts from a clean slate.
 */
internal object FdpTestSupport {

    private val modules: List<Any> = listOf(
        CoreModule, ConfigModule, EventsDataModule, IdentityDataModule, InstallationDataModule,
        NotificationsDataModule, SharedServicesModule, WidgetsDataModule, FdpModule,
    )

    /**
     * Forgets every cached service, so the next start builds them for the current application, and
     * sets WorkManager up for it (Robolectric does not run the manifest's startup provider).
     */
    fun reset(context: Context) {
        // As a JVM's first test, the sandbox's own start of this application is still under way (it makes its session
        // service on the main looper, which the test runs): let it finish, or it stores a session beside the next start's.
        // (An earlier test's start that never got to the main looper is left: its looper's queue went with that test.)
        if (staticField(CoreModule, "appContext") === context.applicationContext && staticField(EventsDataModule, "sessionService") == null) {
            val starting = (staticField(SharedServicesModule, "fdpScope") as CoroutineScope).coroutineContext.job.children.toList()
            awaitTrue { starting.none { it.isActive } }
        }
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().build())
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        Picasso.setSingletonInstance(Picasso.Builder(context).build())
        runCatching { EventsDataModule.provideDatabaseIfBuilt()?.close() }
        for (module in modules) {
            for (field in module.javaClass.declaredFields) {
                if (!Modifier.isStatic(field.modifiers) || field.name == "INSTANCE" || field.type.isPrimitive) continue
                field.isAccessible = true
                if (Modifier.isFinal(field.modifiers)) {
                    (field.get(null) as? MutableMap<*, *>)?.clear()
                } else {
                    field.set(null, null)
                }
            }
        }
    }

    private fun staticField(module: Any, name: String): Any? =
        module.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(null)

    private fun EventsDataModule.provideDatabaseIfBuilt(): androidx.room.RoomDatabase? =
        staticField(this, "database") as? androidx.room.RoomDatabase

    /**
     * Polls [condition], running the main looper in between (the library hops to Main for its session
     * service) and moving the clock on, which background loopers' delayed messages wait for.
     */
    fun awaitTrue(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met within $timeoutMs ms")
    }

    /** Builds a worker as WorkManager's default factory does, for running its doWork directly. */
    fun <W : ListenableWorker> worker(context: Context, workerClass: Class<W>, runAttemptCount: Int = 0): W {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), runAttemptCount, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() },
        )
        return workerClass.getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(context, params)
    }

    /** Opts in and uploads the consent record, after which tracked events are stored. */
    fun grantConsent(context: Context) {
        FdpModule.provideEventTracker(context).updateConsent(true)
        val records = EventsDataModule.provideDatabase(context).auditRecordDao()
        awaitTrue { runBlocking { records.getById("FDP_OptIn") != null } }
        runWork(worker(context, RecordsSyncWorker::class.java))
    }

    /** Labels of the events stored, not yet uploaded. */
    fun storedEventLabels(context: Context): List<String> = runBlocking {
        val database = EventsDataModule.provideDatabase(context)
        database.sessionDao().getAll().flatMap { database.eventsDao().getSessionEvents(it.id) }.map { it.label }
    }

    /** Runs a worker's doWork off the main thread, as CoroutineWorker does (on Dispatchers.Default). */
    fun runWork(worker: CoroutineWorker): ListenableWorker.Result = runBlocking(Dispatchers.Default) { worker.doWork() }

    private fun done() = SettableFuture.create<Void>().apply { set(null) }

    /** What the server stand-in received on [path] of the events host (it reads back posted bodies). */
    fun stubReadBack(path: String): String {
        val connection = URL("https://fdp-events.platform.example$path").openConnection() as HttpURLConnection
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
