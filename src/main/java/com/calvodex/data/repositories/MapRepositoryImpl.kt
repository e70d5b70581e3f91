/*
 * Gives access to race map data: GeoJSON for a race comes through the shared BaseRepository helper
 * with the NETWORK strategy, and a PDF map is streamed from a given URL.
 */
package com.calvodex.data.repositories

import com.calvodex.data.cache.CacheStore
import com.calvodex.mappers.AboutMapper
import com.calvodex.data.remote.services.MapService
import com.calvodex.domain.exceptions.NoContentException
import com.calvodex.domain.models.GeoJsonData
import com.calvodex.domain.repositories.MapRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.InputStream

class MapRepositoryImpl(
    private val mapService: MapService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), MapRepository {

    override fun downloadPDFMapFile(url: String): Single<InputStream> {
        return Single.create { emitter ->
            val disposable = mapService.downloadPDFMapFile(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    val inputStream = it.body()?.byteStream()
                    if (inputStream != null) {
                        // If the subscriber has already gone, nobody would consume or close the
                        // stream, so it is closed here instead of being emitted.
                        if (emitter.isDisposed) inputStream.close() else emitter.onSuccess(inputStream)
                    } else {
                        // A response without a body becomes NoContentException; tryOnError does
                        // not deliver the error if the Single is already disposed.
                        emitter.tryOnError(NoContentException())
                    }
                }, { emitter.tryOnError(it) })
            emitter.setDisposable(disposable)
        }
    }

    override fun getMap(raceId: String): Flowable<GeoJsonData> {
        return Flowable.create(
            processCacheAndResponse(
                cacheSource = cacheStore.getMap(raceId),
                responseSource = mapService.getMap(raceId),
                tag = AboutMapper.mapTag(raceId),
                strategy = RepositoryStrategy.NETWORK,
            ), BackpressureStrategy.BUFFER
        )
    }
}
