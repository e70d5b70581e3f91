/*
 * Dagger factory that returns one of three objects chosen by kind, each built from or read off the
 * provider's object.
 */
package com.torsano.factories

import com.torsano.activity.ActivityTracker
import com.torsano.clips3.ClipsRepositoryHolderM
import com.torsano.datasource.StorytellerDataSource
import com.torsano.store.EntryStore
import dagger.internal.Factory
import javax.inject.Provider

class UseCaseFactory(val provider: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any =
        when (kind) {
            0 -> IncreaseInteractionPageCountUseCase(provider.get() as ActivityTracker)
            // Kind 1 returns the data source's dataSourceId, not a new object. Any kind other than
            // 0 or 1 builds ClipsRepositoryHolderM.
            1 -> (provider.get() as StorytellerDataSource).dataSourceId
            else -> ClipsRepositoryHolderM(provider.get() as EntryStore)
        }
}
