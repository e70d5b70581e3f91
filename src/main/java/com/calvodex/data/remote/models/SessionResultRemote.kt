/*
 * Gson model for one driver's row in a session result. Each property binds to a capitalized JSON
 * key through SerializedName, so Kotlin names can differ from the wire names: "Pos" fills position
 * and "DNF" fills didNotFinish. Every property is nullable, so an absent key reads as null.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Times and gaps (Time, Delay, BestTime, LastLapTime) and DriverNumber stay as raw strings and are
 * not parsed here. A non-numeric value under "Laps" or "Points" makes Gson fail the parse.
 */
data class SessionResultRemote(
    @SerializedName("DriverName") val driverName: String?,
    @SerializedName("Laps") val laps: Int?,
    @SerializedName("Pos") val position: Int?,
    @SerializedName("Country") val country: String?,
    @SerializedName("LastName") val lastName: String?,
    @SerializedName("TeamId") val teamId: String?,
    @SerializedName("TeamName") val teamName: String?,
    @SerializedName("CarModel") val carModel: String?,
    @SerializedName("AvgSpeed") val avgSpeed: Double?,
    @SerializedName("Delay") val delay: String?,
    @SerializedName("Time") val time: String?,
    @SerializedName("DriverId") val driverId: String?,
    @SerializedName("PolePosition") val polePosition: Boolean?,
    @SerializedName("DriverNumber") val driverNumber: String?,
    @SerializedName("FirstName") val firstName: String?,
    @SerializedName("CarMake") val carMake: String?,
    @SerializedName("BestTime") val bestTime: String?,
    @SerializedName("FastestLap") val fastestLap: Boolean?,
    @SerializedName("LastLapTime") val lastLapTime: String?,
    @SerializedName("DNF") val didNotFinish: Boolean?,
    @SerializedName("StartingPosition") val startingPosition: Int?,
    @SerializedName("Points") val points: Int?,
    @SerializedName("ParticipationType") val participationType: Int?
)
