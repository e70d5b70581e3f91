package com.torsano.playback;

import com.torsano.exoplayer2.upstream.cache.c;
import com.torsano.exoplayer2.util.z;
import com.torsano.logging.Logger;
import com.torsano.stories.StoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.m0;

public final class MediaPlayerFactory implements Factory {

    /**
     * Primary and secondary share the type c.b, so a swapped pair still compiles and goes
     * unnoticed.
     */
    public final Provider<c.b> primaryCacheProvider;

    public final Provider<c.b> secondaryCacheProvider;

    public final Provider<m0> mainDispatcherProvider;

    public final Provider<Logger> sourceFactoryProvider;

    public final Provider<z> bandwidthMeterProvider;

    public final Provider<StoryRepository> trackerProvider;

    public MediaPlayerFactory(Provider<c.b> primaryCacheProvider, Provider<c.b> secondaryCacheProvider, Provider<m0> mainDispatcherProvider, Provider<Logger> sourceFactoryProvider, Provider<z> bandwidthMeterProvider, Provider<StoryRepository> trackerProvider) {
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
