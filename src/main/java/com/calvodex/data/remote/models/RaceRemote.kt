package com.calvodex.data.remote.models

import mapping.DomainConvertible
import com.calvodex.domain.models.Race
import mappers.toImage
import mappers.toTimezone
import mappers.toVideo
import hg.c_2
import org.threeten.bp.LocalDateTime

data class RaceRemote(

	@field:c_2("country")
	val country: String?,

	@field:c_2("raceDate")
	val raceDate: LocalDateTime?,

	@field:c_2("qualifyingRecordDriver")
	val qualifyingRecordDrivers: DriverRemote?,

	@field:c_2("description")
	val description: String?,

	@field:c_2("images")
	val images: List<ImageRemote>?,

	@field:c_2("circuitId")
	val circuitId: String?,

	@field:c_2("raceDistance")
	val raceDistance: Int?,

	@field:c_2("circuitName")
	val circuitName: String?,

	@field:c_2("lapRecordDriver")
	val lapRecordDriver: DriverRemote?,

	@field:c_2("circuitPermiter")
	val circuitPermiter: Int?,

	@field:c_2("circuitTurns")
	val circuitTurns: Int?,

	@field:c_2("raceId")
	val raceId: String?,

	@field:c_2("hasRaceResults")
	val hasRaceResults: Boolean?,

	@field:c_2("pastWinners")
	val pastWinners: List<DriverRemote>?,

	@field:c_2("sequence")
	val sequence: Int?,

	@field:c_2("raceName")
	val raceName: String?,

	@field:c_2("lapRecordTime")
	val lapRecordTime: String?,

	@field:c_2("city")
	val city: String?,

	@field:c_2("hasSessionResults")
	val hasSessionResults: Boolean?,

	@field:c_2("videos")
	val videos: List<VideoRemote>?,

	@field:c_2("scheduledLaps")
	val scheduledLaps: Int?,

	@field:c_2("cityTimezone")
	val cityTimezone: TimezoneRemote?,

	@field:c_2("qualifyingRecordTime")
	val qualifyingRecordTime: String?,

	@field:c_2("raceFlag")
	val raceFlag: ImageRemote?,

	@field:c_2("raceCode")
	val raceCode: String?,

	@field:c_2("raceResultUrl")
	val raceResultUrl: String?,

	@field:c_2("ticketUrl")
	val ticketUrl: String?,

	@field:c_2("activeRace")
	val activeRace: Boolean?,

	@field:c_2("raceTrackImage")
	val raceTrackImage: ImageRemote?,

	@field:c_2("countdown")
	val countdown: RaceCountdownRemote?,

	@field:c_2("raceSponsorImage")
	val raceSponsorImage: ImageRemote?,

	@field:c_2("fanBoostActive")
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
			qualifyingRecordDriver = (qualifyingRecordDrivers?.toDomain()?.let { listOf(it) }) ?: emptyList(),
			description = description,
			images = images?.map { it.toImage() },
			circuitId = circuitId,
			raceDistance = raceDistance,
			circuitName = circuitName,
			lapRecordDriver = (lapRecordDriver?.toDomain()?.let { listOf(it) }) ?: emptyList(),
			circuitPermiter = circuitPermiter,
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
