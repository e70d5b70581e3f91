/*
 * Declares paged news and media calls that share one response model.
 */
package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.NewsRemote
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Older version's API (NewsService); paths relative to [ApiServices.BASE_URL]. */
interface NewsService {
    /**
     * With take 10 and skip 20, the request is news?take=10&skip=20; getMedia sends the same pair.
     */
    @GET("news")
    fun getNews(@Query("take") take: Int, @Query("skip") skip: Int): Single<Response<NewsRemote>>

    @GET("media")
    fun getMedia(@Query("take") take: Int, @Query("skip") skip: Int): Single<Response<NewsRemote>>
}
