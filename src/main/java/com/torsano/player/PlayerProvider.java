/*
 * Dagger factory that builds a new StorytellerPlayerImpl on every get(). It takes one value from
 * each of five providers: Android context, logger, media source provider, priority task manager
 * and cache data source factory. These are passed to the constructor in that order.
 */
package com.torsano.player;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.torsano.logging.Logger;
import com.torsano.playback.MediaSourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerProvider
implements Factory {
    public final Provider<MediaSourceProvider> clientProvider;
    public final Provider<Logger> configProvider;
    public final Provider<Context> contextProvider;
    public final Provider<CacheDataSource.Factory> cacheProvider;
    public final Provider<PriorityTaskManager> clockProvider;
    
    /**
     * The arguments arrive as raw types and are stored without checks. Callers must therefore pass
     * them in the order context, logger, media source provider, task manager, cache factory. get()
     * relies on each field yielding its declared type.
     */
    public PlayerProvider(Factory contextProvider, Provider configProvider, Provider clientProvider, Provider clockProvider, Provider cacheProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.clockProvider = clockProvider;
        this.cacheProvider = cacheProvider;
    }
    
    @Override
    public final Object get() {
        final Context value = this.contextProvider.get();
        final Logger value2 = this.configProvider.get();
        final MediaSourceProvider value3 = this.clientProvider.get();
        final PriorityTaskManager value4 = this.clockProvider.get();
        final CacheDataSource.Factory value5 = this.cacheProvider.get();
        return new StorytellerPlayerImpl(value, value2, value3, value4, value5);
    }
}
