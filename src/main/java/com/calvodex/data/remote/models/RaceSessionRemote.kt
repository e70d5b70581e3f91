package com.calvodex.data.remote.models

import com.calvodex.data.remote.DomainConvertible
import com.calvodex.data.dates.DateTimeHelper
import com.calvodex.data.mappers.toRaceSessionType
import com.calvodex.data.mappers.toSessionResult
import com.calvodex.domain.models.RaceSession
import com.calvodex.domain.models.RaceSessionType
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class RaceSessionRemote(
    @SerializedName("id") val id: String?,
    @SerializedName("dateEnd") val dateEnd: LocalDateTime?,
    @SerializedName("dateStart") val dateStart: LocalDateTime?,
    @SerializedName("sessionType") val type: RaceSessionTypeRemote?,
    @SerializedName("sessionName") val name: String?,
    @SerializedName("sessions") val sessionResults: List<SessionResultRemote>?,
    @SerializedName("raceResultUrl") val raceResultUrl: String?,
    @SerializedName("sessionWinnerImageUrl") val winnerImage: String?,
    @SerializedName("sessionSubTitle") val sessionSubTitle: String?,
    @SerializedName("sessionWinnerAccentHexColour") val winnerColor: String?
) : DomainConvertible<RaceSession> {
    override fun toDomain(): RaceSession = RaceSession(
        id = id ?: "",
        dateEnd = DateTimeHelper.adjust(dateEnd),
        dateStart = DateTimeHelper.adjust(dateStart),
        type = type?.toRaceSessionType() ?: RaceSessionType.OTHER,
        name = name ?: "",
        sessionResults = sessionResults.orEmpty().map {
            // The toSessionResult mapper converts each nested result on its own, keeping the
            // payload order.
            it.toSessionResult()
        },
        raceResultUrl = raceResultUrl,
        winnerImage = winnerImage.orEmpty(),
        sessionSubTitle = sessionSubTitle.orEmpty(),
        winnerColor = winnerColor.orEmpty()
    )
}
