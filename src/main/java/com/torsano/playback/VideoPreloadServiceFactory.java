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

    public final Provider<CoroutineScope> mainDispatcherProvider;

    public final Provider<Logger> sourceFactoryProvider;

    public final Provider<PriorityTaskManager> bandwidthMeterProvider;

    public final Provider<StoryRepository> trackerProvider;

    public VideoPreloadServiceFactory(Provider<CacheDataSource.Factory> primaryCacheProvider, Provider<CacheDataSource.Factory> secondaryCacheProvider, Provider<CoroutineScope> mainDispatcherProvider, Provider<Logger> sourceFactoryProvider, Provider<PriorityTaskManager> bandwidthMeterProvider, Provider<StoryRepository> trackerProvider) {
        this.primaryCacheProvider = primaryCacheProvider;
        this.secondaryCacheProvider = secondaryCacheProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.sourceFactoryProvider = sourceFactoryProvider;
        this.bandwidthMeterProvider = bandwidthMeterProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        // Each get() creates a new VideoPreloadServiceImpl. Argument order must match its
        // constructor exactly, above all for the two same-typed cache providers.
        return new VideoPreloadServiceImpl(this.primaryCacheProvider.get(), this.secondaryCacheProvider.get(), this.mainDispatcherProvider.get(), this.sourceFactoryProvider.get(), this.bandwidthMeterProvider.get(), this.trackerProvider.get());
    }

}
