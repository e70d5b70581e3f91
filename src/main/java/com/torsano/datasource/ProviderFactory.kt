/*
 * Builds one of three objects from a single injected provider, chosen by switchId: a
 * StoryNavigator over a StoriesDataModel, a StoryInteractionRepositoryHolder over an EntryStore,
 * or, for any other id, a Picasso LruCache sized from the app's memory class. Each branch casts
 * the provider's result to the type it needs, so switchId and provider must be paired correctly or
 * a ClassCastException follows.
 */
package com.torsano.datasource

import android.app.ActivityManager
import android.content.Context
import android.content.Context.ACTIVITY_SERVICE
import android.content.pm.ApplicationInfo
import com.torsano.repository.StoryInteractionRepositoryHolder
import com.torsano.store.EntryStore
import javax.inject.Provider

internal class ProviderFactory<T : Any>(
    private val provider: Provider<*>,
    internal val switchId: Int,
) : dagger.internal.Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (switchId) {
        PROVIDER_STORY_NAVIGATOR -> StoryNavigator(provider.get() as StoriesDataModel) as T
        PROVIDER_STORY_INTERACTION_REPOSITORY -> StoryInteractionRepositoryHolder(provider.get() as EntryStore) as T
        else -> run {
            val context = provider.get() as Context
            val activityManager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager

            // Apps that declare a large heap get largeMemoryClass instead of memoryClass, and both
            // values are in megabytes.
            val memoryClass = if (0 != context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP)
                activityManager.largeMemoryClass else
                activityManager.memoryClass

            // Converts megabytes to bytes as a Long, so a memoryClass of 256 gives 268435456
            // bytes. The 20% cache is then 268435456 / 100 * 20 = 53687080 bytes.
            val maxMemoryInBytes = 1024L * 1024L * memoryClass

            // Using a cache that is 20% of available memory for our app
            val cacheSize = (maxMemoryInBytes / 100 * 20).toInt()

            com.squareup.picasso.LruCache(cacheSize)
        } as T
    }

    internal companion object {
        const val PROVIDER_STORY_NAVIGATOR = 0
        const val PROVIDER_STORY_INTERACTION_REPOSITORY = 1
    }
}
