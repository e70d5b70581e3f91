/*
 * Declares a race's GeoJSON map and a PDF download as an InputStream, which its receiver must
 * close.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.GeoJsonData
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.InputStream

interface MapRepository {
    fun downloadPDFMapFile(url: String): Single<InputStream>

    fun getMap(raceId: String): Flowable<GeoJsonData>
}
