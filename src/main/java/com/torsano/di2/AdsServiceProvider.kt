/*
 * Dagger factory that builds a StorytellerScopeManager from a logger, a data-source component
 * factory and a main coroutine scope, each taken from its own provider.
 */
package com.torsano.di2


import com.torsano.component.StoryComponent
import com.torsano.datasource.StorytellerScopeManager
import com.torsano.logging.Logger
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

internal class AdsServiceProvider(
    val module: StorytellerModule,
    val loggingServiceProvider: Provider<Logger>,
    val componentBuilderProvider: Provider<StoryComponent.DataSourceFactory>,
    val mainScopeProvider: Provider<CoroutineScope>
) : Factory<StorytellerScopeManager> {

    /**
     * Nothing is cached, so each call builds a separate manager from whatever the three providers
     * return at that moment.
     */
    override fun get(): StorytellerScopeManager {
        val logger = loggingServiceProvider.get()
        val datasourceComponentBuilder = componentBuilderProvider.get()
        val mainScope = mainScopeProvider.get()
        return StorytellerScopeManager(logger, datasourceComponentBuilder, mainScope)
    }
}
