/*
 * Builds a PushRegistrationWorker by hand from WorkerParameters that carry a push id and a topic.
 * It runs doWork on a single background thread and expects a plain failure, which WorkManager does
 * not retry.
 */
package com.calvodex.formulae.common.workmanager

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.calvodex.formulae.FormEApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PushRegistrationWorkerTest {

    @Test
    fun withoutPlayServicesTheRegistrationFailsForGood() {
        val context = ApplicationProvider.getApplicationContext<FormEApplication>()
        val executor = Executors.newSingleThreadExecutor()
        // In order: a random id, input data with push_id and topic, no tags, default extras, run
        // attempt 0, generation 0, one executor for both background and task work, the default
        // factory, and progress and foreground updaters that return futures that never complete.
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("push_id" to "token-1", "topic" to "news"), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }
        )
        val worker = PushRegistrationWorker(context, params)

        // doWork blocks on Play services, so it runs on the worker thread as WorkManager does.
        assertEquals(ListenableWorker.Result.failure(), executor.submit<ListenableWorker.Result> { worker.doWork() }.get())
    }
}
