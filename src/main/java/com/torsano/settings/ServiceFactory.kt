/*
 * A Dagger factory that builds one of several repositories or services from a single provider,
 * choosing which one by the integer id fixed at construction.
 */
package com.torsano.settings

import com.torsano.api2.AuthorizedApiService
import com.torsano.clips.remote.ClipsApiService
import com.torsano.clips3.ClipsRepositoryHolderN
import com.torsano.store.EntryStore
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

class ServiceFactory(
    private val provider: Provider<*>,
    private val id: Int
) : Factory<Any> {
    override fun get(): Any {
        // Each get call builds a new instance, and the provider must yield the type the id
        // expects, otherwise the cast throws ClassCastException, for example id 0 with an
        // EntryStore provider.
        return when (id) {
            0 -> {
                SettingsDtoRepo(provider.get() as AuthorizedApiService)
            }
            1 -> {
                com.torsano.clipads.ClipsRepositoryHolder(provider.get() as EntryStore)
            }
            2 -> {
                com.torsano.clips3.ClipsRepositoryHolder(provider.get() as EntryStore)
            }
            3 -> {
                ClipsRepositoryHolderN(provider.get() as EntryStore)
            }
            else -> {
                // Any id outside 0 to 3, negatives included, takes this branch.
                val httpClient = provider.get() as Retrofit
                httpClient.create(ClipsApiService::class.java)
            }
        }
    }
}
