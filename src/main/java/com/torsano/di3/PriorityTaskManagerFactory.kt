package com.torsano.di3

import com.google.android.exoplayer2.util.PriorityTaskManager
import dagger.internal.Factory

/**
 * The one priority task manager shared by the players and the preload data sources.
 */
internal class PriorityTaskManagerFactory : Factory<PriorityTaskManager> {
    override fun get(): PriorityTaskManager = PriorityTaskManager()

    object Holder {
        @JvmField
        val instance = PriorityTaskManagerFactory()
    }
}
