/*
 * Dagger factory that completes an injected OkHttpClient.Builder by adding the request-header
 * interceptor, limiting the client to HTTP/1.1 and keeping no idle connections.
 */
package com.torsano.di2

import dagger.internal.Preconditions
import com.torsano.factory.RequestHeaderInterceptor
import dagger.internal.Factory
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol

internal class OkHttpClientProvider(
    val builderProvider: Provider<OkHttpClient.Builder>,
    val interceptorProvider: Provider<RequestHeaderInterceptor>
) : Factory<OkHttpClient> {
    override fun get(): OkHttpClient {
        val builder = builderProvider.get()
        val interceptor = interceptorProvider.get()
        // ConnectionPool(0, 1, NANOSECONDS) keeps zero idle connections, so connections are not
        // reused between requests. Builder methods change the builder in place, so the injected
        // builder object ends up holding these settings too.
        val okHttpClient = builder.addInterceptor(interceptor)
            .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            .protocols(listOf(Protocol.HTTP_1_1))
            .build()
        Preconditions.checkNotNullFromProvides(okHttpClient)
        return okHttpClient
    }


}
