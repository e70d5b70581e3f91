/*
 * Supplies a PriorityDataSource.Factory so that HTTP reads made through it are scheduled by the
 * PriorityTaskManager. The HTTP factory and the task manager are each taken from their providers
 * on every call.
 */
package com.torsano.di3

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.PriorityDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.PriorityTaskManager
import dagger.internal.Factory
import javax.inject.Provider

internal class PriorityDataSourceFactoryProvider(
    private val defaultHttpDataSourceFactoryProvider: Provider<DefaultHttpDataSource.Factory>,
    private val priorityTaskManagerProvider: Provider<PriorityTaskManager>
) : Factory<PriorityDataSource.Factory> {
    /**
     * Each call creates a new PriorityDataSource.Factory that wraps the HTTP factory with the PriorityTaskManager.
     */
    override fun get(): PriorityDataSource.Factory {
        val defaultHttpDataSourceFactory = defaultHttpDataSourceFactoryProvider.get()
        // Sources from this factory claim C.PRIORITY_PLAYBACK, and their reads proceed only while
        // no higher-priority task is registered with the same manager.
        return PriorityDataSource.Factory(
            defaultHttpDataSourceFactory,
            priorityTaskManagerProvider.get(),
            C.PRIORITY_PLAYBACK
        )
    }
}
