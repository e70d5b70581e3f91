package com.calvodex.domain.repositories

import com.calvodex.domain.models.Championship
import io.reactivex.Single

interface ChampionshipsRepository {
    /** The first active championship, or an off-season placeholder when none is active. */
    fun getChampionships(): Single<Championship>
}
