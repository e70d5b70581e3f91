/*
 * Dagger factory that builds one of four objects, chosen by the kind index, from the single object
 * its provider supplies.
 */
package com.torsano.factories

import android.content.Context
import com.torsano.clips3.ClipsRepositoryHolderP
import com.torsano.clips3.RefreshClipFeedUseCase
import com.torsano.stories.StoryEventCallback
import com.torsano.store.EntryStore
import dagger.internal.Factory
import java.io.File
import javax.inject.Provider
import okhttp3.Cache

class CacheFactory(val provider: Provider<*>, private val kind: Int) : Factory<Any> {
    /**
     * Any kind other than 0 to 2 gives an OkHttp disk cache of 100 * 1024 * 1024 = 104857600 bytes
     * in the app cache directory. That branch needs a Context from the provider, or the cast
     * throws.
     */
    override fun get(): Any =
        when (kind) {
            0 -> ClipLikeUseCase(provider.get() as StoryEventCallback)
            1 -> RefreshClipFeedUseCase((provider.get() as EntryStore))
            2 -> ClipsRepositoryHolderP((provider.get() as EntryStore))
            else -> Cache(File((provider.get() as Context).getCacheDir(), "storyteller_net_cache"), 100 * 1024 * 1024.toLong())
        }
}
