package com.calvodex.data.remote.models

import com.calvodex.domain.models.Championship
import com.calvodex.domain.models.ChampionshipStatusType

import com.google.gson.annotations.SerializedName

import com.calvodex.common.orZero

import com.calvodex.data.mappers.toDomain

data class ChampionshipRemote(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("championshipNo")
    val championshipNumber: Int?,
    @SerializedName("status")
    val statusMapping: ChampionshipStatusTypeRemote?,
) : com.calvodex.data.remote.DomainConvertible<com.calvodex.domain.models.Championship> {
    /**
     * Missing text becomes empty, a missing number goes through orZero, and a missing status falls
     * back to PAST.
     */
    override fun toDomain(): Championship = Championship(
        id = id.orEmpty(),
        name = name.orEmpty(),
        championshipNumber = championshipNumber.orZero(),
        status = statusMapping?.toDomain() ?: ChampionshipStatusType.PAST,
    )
}
