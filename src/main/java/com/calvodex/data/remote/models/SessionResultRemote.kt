package com.calvodex.data.remote.models

import hg.c_2

/**
 * Every field is nullable, so a result lacking any value still yields an instance. Times, delay
 * and driver number stay strings and are not parsed here.
 */
data class SessionResultRemote(
    @c_2("DriverName") val driverName: String?,
    @c_2("Laps") val laps: Int?,
    @c_2("Pos") val position: Int?,
    @c_2("Country") val country: String?,
    @c_2("LastName") val lastName: String?,
    @c_2("TeamId") val teamId: String?,
    @c_2("TeamName") val teamName: String?,
    @c_2("CarModel") val carModel: String?,
    @c_2("AvgSpeed") val avgSpeed: Double?,
    @c_2("Delay") val delay: String?,
    @c_2("Time") val time: String?,
    @c_2("DriverId") val driverId: String?,
    @c_2("PolePosition") val polePosition: Boolean?,
    @c_2("DriverNumber") val driverNumber: String?,
    @c_2("FirstName") val firstName: String?,
    @c_2("CarMake") val carMake: String?,
    @c_2("BestTime") val bestTime: String?,
    @c_2("FastestLap") val fastestLap: Boolean?,
    @c_2("LastLapTime") val lastLapTime: String?,
    @c_2("DNF") val didNotFinish: Boolean?,
    @c_2("StartingPosition") val startingPosition: Int?,
    @c_2("Points") val points: Int?,
    @c_2("ParticipationType") val participationType: Int?
)
