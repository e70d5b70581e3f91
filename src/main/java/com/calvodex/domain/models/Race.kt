/*
 * Holds one race's schedule, circuit, record, media and countdown data as a single immutable
 * value. Because it implements Serializable, the whole object, including its lists and nested
 * objects, can be written out and restored in one piece.
 */
package com.calvodex.domain.models

import java.io.Serializable
import org.threeten.bp.LocalDateTime

/**
 * Only lapRecordTime, qualifyingRecordTime, ticketUrl and fanboostActive are non-null, so every
 * caller must supply them; any other field may be null. Java serialization of a Race fails unless
 * each nested object and list element is serializable too.
 */
data class Race(val raceId: String?, 
                val country: String?, 
                val raceDate: LocalDateTime?, 
                val raceCode: String?, 
                val qualifyingRecordDrivers: List<Driver>?, 
                val description: String?, 
                val images: List<Image>?, 
                val circuitId: String?, 
                val raceDistance: Int?, 
                val circuitName: String?, 
                val lapRecordDrivers: List<Driver>?, 
                val circuitPerimeter: Int?, 
                val circuitTurns: Int?, 
                val hasRaceResults: Boolean?, 
                val pastWinners: List<Driver>?, 
                val sequence: Int?, 
                val raceName: String?, 
                val lapRecordTime: String, 
                val city: String?, 
                val hasSessionResults: Boolean?, 
                val videos: List<Video>?, 
                val scheduledLaps: Int?, 
                val cityTimezone: Timezone?, 
                val qualifyingRecordTime: String, 
                val raceResultUrl: String?, 
                val ticketUrl: String, 
                val activeRace: Boolean?, 
                val raceFlag: Image?, 
                val raceTrackImage: Image?, 
                val countdown: RaceCountdown?, 
                val raceSponsorImage: Image?, 
                val fanboostActive: Boolean) : Serializable
