/*
 * Dagger factory that returns one of five objects, chosen by the constructor's kind index. It
 * casts whatever its provider yields to the type that branch needs. If a provider is paired with
 * the wrong kind, the ClassCastException comes when get is called, not when the factory is built.
 */
package com.torsano.factories

import android.content.Context
import com.torsano.api2.AuthorizedApiService
import com.torsano.clips3.ClipsRepositoryHolderG
import com.torsano.s0.SettingsAuthorizedApiService
import com.torsano.store.EntryStore
import com.torsano.stories.StoryRepository
import com.torsano.stories.UserActivityDtoRepo
import dagger.internal.Factory
import java.io.File
import javax.inject.Provider
import retrofit2.Retrofit

class DataSourceFactory(val provider: Provider<*>, private val kind: Int) : Factory<Any> {
    /**
     * Any kind outside 0 to 3, including negatives, creates a Retrofit implementation of
     * SettingsAuthorizedApiService.
     */
    override fun get(): Any =
        when (kind) {
            0 -> SaveQuizAnswerUseCase(provider.get() as StoryRepository)
            1 -> UserActivityDtoRepo((provider.get() as AuthorizedApiService))
            2 -> ClipsRepositoryHolderG((provider.get() as EntryStore))
            3 -> {
                val context = provider.get() as Context
                // ExoPlayer disk cache in storyteller_video_cache that evicts least recently used
                // entries past 104857600 bytes. The database provider keeps the cache index.
                com.google.android.exoplayer2.upstream.cache.SimpleCache(
                    File(context.getCacheDir(), "storyteller_video_cache"),
                    com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024.toLong()),
                    com.google.android.exoplayer2.database.StandaloneDatabaseProvider(context)
                )
            }
            else -> (provider.get() as Retrofit).create((SettingsAuthorizedApiService::class.java))
        }
}
