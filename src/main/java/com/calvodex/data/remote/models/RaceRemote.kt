package com.calvodex.data.remote.models

import com.calvodex.data.remote.DomainConvertible
import com.calvodex.domain.models.Race
import com.calvodex.data.mappers.toImage
import com.calvodex.data.mappers.toTimezone
import com.calvodex.data.mappers.toVideo
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class RaceRemote(

	@field:SerializedName("country")
	val country: String?,

	@field:SerializedName("raceDate")
	val raceDate: LocalDateTime?,

	@field:SerializedName("qualifyingRecordDriver")
	val qualifyingRecordDrivers: DriverRemote?,

	@field:SerializedName("description")
	val description: String?,

	@field:SerializedName("images")
	val images: List<ImageRemote>?,

	@field:SerializedName("circuitId")
	val circuitId: String?,

	@field:SerializedName("raceDistance")
	val raceDistance: Int?,

	@field:SerializedName("circuitName")
	val circuitName: String?,

	@field:SerializedName("lapRecordDriver")
	val lapRecordDriver: DriverRemote?,

	@field:SerializedName("circuitPermiter")
	val circuitPermiter: Int?,

	@field:SerializedName("circuitTurns")
	val circuitTurns: Int?,

	@field:SerializedName("raceId")
	val raceId: String?,

	@field:SerializedName("hasRaceResults")
	val hasRaceResults: Boolean?,

	@field:SerializedName("pastWinners")
	val pastWinners: List<DriverRemote>?,

	@field:SerializedName("sequence")
	val sequence: Int?,

	@field:SerializedName("raceName")
	val raceName: String?,

	@field:SerializedName("lapRecordTime")
	val lapRecordTime: String?,

	@field:SerializedName("city")
	val city: String?,

	@field:SerializedName("hasSessionResults")
	val hasSessionResults: Boolean?,

	@field:SerializedName("videos")
	val videos: List<VideoRemote>?,

	@field:SerializedName("scheduledLaps")
	val scheduledLaps: Int?,

	@field:SerializedName("cityTimezone")
	val cityTimezone: TimezoneRemote?,

	@field:SerializedName("qualifyingRecordTime")
	val qualifyingRecordTime: String?,

	@field:SerializedName("raceFlag")
	val raceFlag: ImageRemote?,

	@field:SerializedName("raceCode")
	val raceCode: String?,

	@field:SerializedName("raceResultUrl")
	val raceResultUrl: String?,

	@field:SerializedName("ticketUrl")
	val ticketUrl: String?,

	@field:SerializedName("activeRace")
	val activeRace: Boolean?,

	@field:SerializedName("raceTrackImage")
	val raceTrackImage: ImageRemote?,

	@field:SerializedName("countdown")
	val countdown: RaceCountdownRemote?,

	@field:SerializedName("raceSponsorImage")
	val raceSponsorImage: ImageRemote?,

	@field:SerializedName("fanBoostActive")
	val fanboostActive: Boolean?,

	) : DomainConvertible<Race> {

	// Only a few fields get fallbacks here. A missing record time becomes "-", a missing ticket
	// URL becomes "" and a missing fan boost flag becomes false. Each single record driver is
	// wrapped in a list: one element when present, otherwise an empty list. Every other null
	// passes through unchanged, including null image, video and past-winner lists, which are not
	// turned into empty lists. For example, with lapRecordDriver and lapRecordTime both null, the
	// result has lapRecordDriver = [] and lapRecordTime = "-".
	override fun toDomain(): Race =
		Race(
			raceId = raceId,
			country = country,
			raceDate = raceDate,
			raceCode = raceCode,
			qualifyingRecordDrivers = (qualifyingRecordDrivers?.toDomain()?.let { listOf(it) }) ?: emptyList(),
			description = description,
			images = images?.map { it.toImage() },
			circuitId = circuitId,
			raceDistance = raceDistance,
			circuitName = circuitName,
			lapRecordDrivers = (lapRecordDriver?.toDomain()?.let { listOf(it) }) ?: emptyList(),
			circuitPerimeter = circuitPermiter,
			circuitTurns = circuitTurns,
			hasRaceResults = hasRaceResults,
			pastWinners = pastWinners?.map { it.toDomain() },
			sequence = sequence,
			raceName = raceName,
			lapRecordTime = lapRecordTime ?: "-",
			city = city,
			hasSessionResults = hasSessionResults,
			videos = videos?.map { it.toVideo() },
			scheduledLaps = scheduledLaps,
			cityTimezone = cityTimezone?.toTimezone(),
			qualifyingRecordTime = qualifyingRecordTime ?: "-",
			raceResultUrl = raceResultUrl,
			ticketUrl = ticketUrl ?: "",
			activeRace = activeRace,
			raceFlag = raceFlag?.toImage(),
			raceTrackImage = raceTrackImage?.toImage(),
			countdown = countdown?.toDomain(),
			raceSponsorImage = raceSponsorImage?.toImage(),
			fanboostActive = fanboostActive ?: false
		)
}
