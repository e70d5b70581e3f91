/*
 * A Dagger factory that builds one of four objects from a single upstream provider, chosen by
 * providerId: 0, 1 and 2 wrap the provider's value in a tracker, manager or holder, and any other
 * id builds a Picasso LruCache from a Context. Both casts are unchecked against the id, so the id,
 * the provider and T must agree, or a ClassCastException follows.
 */
package com.torsano.activity

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import com.torsano.clips3.ClipsRepositoryHolder
import com.torsano.datasource.ItemStore
import com.squareup.picasso.LruCache
import com.torsano.store.EntryStore
import com.torsano.ui.list.clips.ClipDataSourceManager
import javax.inject.Provider

internal class ProviderFactory<T>(
    private val provider: Provider<*>,
    private val providerId: Int
) : dagger.internal.Factory<T> {

    override fun get(): T {
        return when (providerId) {
            0 -> {
                val interactionRepoHolder = provider.get() as ActivityBuffer
                InteractionTrackerImpl(interactionRepoHolder)
            }

            1 -> {
                val clipsRepoHolder = provider.get() as ItemStore
                ClipDataSourceManager(clipsRepoHolder)
            }

            2 -> {
                val repoHolder = provider.get() as EntryStore
                ClipsRepositoryHolder(repoHolder)
            }

            else -> {
                val context = provider.get() as Context
                // Image cache sized to 10% of the app's memory class, in bytes
                LruCache(
                    ((context.getSystemService("activity") as ActivityManager).run {
                        // Large-heap apps use largeMemoryClass. Example: a memory class of 256
                        // gives 256 × 1048576 = 268435456; divided by 100 this truncates to
                        // 2684354, and times 10 it is 26843540 bytes.
                        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                            largeMemoryClass
                        } else memoryClass
                    } * 1048576L / 100 * 10).toInt()
                )
            }
        } as T
    }
}
