/*
 * Provides About data as a Flowable whose emissions come from BaseRepository's
 * processCacheAndResponse, given the cached About, the AboutService call and AboutMapper.map().
 */
package com.calvodex.data.repositories

import com.calvodex.data.remote.services.AboutService
import com.calvodex.data.cache.CacheStore
import com.calvodex.domain.models.About
import com.calvodex.domain.repositories.AboutRepository
import com.calvodex.mappers.AboutMapper

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class AboutRepositoryImpl(private val aboutService: AboutService, private val cacheStore: CacheStore) :
        BaseRepository(cacheStore), AboutRepository {


    override fun getAbout(): Flowable<About> {
        val local = cacheStore.cache<About>()
        val remote = aboutService.getAbout()
        // BUFFER queues every emission while the subscriber is slower, rather than dropping any or
        // failing.
        return Flowable.create(
                processCacheAndResponse(local, remote, AboutMapper.map()),
                BackpressureStrategy.BUFFER
        )
    }
}
