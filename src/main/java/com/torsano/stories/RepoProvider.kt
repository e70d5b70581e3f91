/*
 * Dagger factory whose kind decides what get builds from the provided object. 0 wraps it in a
 * QuizDtoRepo and 1 in a ClipsRepositoryHolderI. Any other value casts it to Retrofit and creates
 * the API service.
 */
package com.torsano.stories

import com.torsano.api2.AuthorizedApiService
import com.torsano.clips3.ClipsRepositoryHolderI
import com.torsano.store.EntryStore
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

class RepoProvider(
    private val provider: Provider<*>,
    private val kind: Int,
) : Factory<Any> {

    override fun get(): Any {
        return when (kind) {
            0 -> QuizDtoRepo(provider.get() as AuthorizedApiService)
            1 -> ClipsRepositoryHolderI(provider.get() as EntryStore)
            else -> {
                val retrofit = provider.get() as Retrofit
                retrofit.create(AuthorizedApiService::class.java)
            }
        }
    }
}
