/*
 * A Dagger factory that builds a VideoPreloadServiceImpl from six providers: two
 * CacheDataSource.Factory caches, a coroutine scope, a logger, an ExoPlayer PriorityTaskManager
 * and a story repository. The constructor only stores the providers, and nothing is resolved until
 * get() runs. Because it implements the raw Factory type, get() is declared to return Object and
 * callers cast the result.
 */
package com.torsano.playback;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.torsano.logging.Logger;
import com.torsano.stories.StoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class VideoPreloadServiceFactory implements Factory {

    /**
     * Primary and secondary share the type CacheDataSource.Factory, so a swapped pair still compiles and goes
     * unnoticed.
     */
    public final Provider<CacheDataSource.Factory> primaryCacheProvider;

    public final Provider<CacheDataSource.Factory> secondaryCacheProvider;

    public final Provider<CoroutineScope> coroutineScopeProvider;

    public final Provider<Logger> loggerProvider;

    public final Provider<PriorityTaskManager> taskManagerProvider;

    public final Provider<StoryRepository> storyRepositoryProvider;

    public VideoPreloadServiceFactory(Provider<CacheDataSource.Factory> primaryCacheProvider, Provider<CacheDataSource.Factory> secondaryCacheProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<Logger> loggerProvider, Provider<PriorityTaskManager> taskManagerProvider, Provider<StoryRepository> storyRepositoryProvider) {
        this.primaryCacheProvider = primaryCacheProvider;
        this.secondaryCacheProvider = secondaryCacheProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.loggerProvider = loggerProvider;
        this.taskManagerProvider = taskManagerProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
    }

    /**
     * get() asks every provider again on each call, so whether successive services share a scope,
     * logger or cache depends on how each provider is bound, not on this factory.
     */
    @Override
    public final Object get() {
        // Each get() creates a new VideoPreloadServiceImpl. Argument order must match its
        // constructor exactly, above all for the two same-typed cache providers.
        return new VideoPreloadServiceImpl(this.primaryCacheProvider.get(), this.secondaryCacheProvider.get(), this.coroutineScopeProvider.get(), this.loggerProvider.get(), this.taskManagerProvider.get(), this.storyRepositoryProvider.get());
    }

}
