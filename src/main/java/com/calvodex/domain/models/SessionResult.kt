/*
 * Holds one driver's result in a session as plain fields, and derives display text from them: a
 * shortened first name, a time column and whether any flag applies. The derived values are
 * recomputed on each read.
 */
package com.calvodex.domain.models

data class SessionResult(
    val driverName: String,
    val laps: Int,
    val position: Int,
    val country: String,
    val lastName: String,
    val teamId: String,
    val teamName: String,
    val carModel: String,
    val avgSpeed: Double,
    val delay: String?,
    val time: String?,
    val driverId: String,
    val polePosition: Boolean,
    val driverNumber: String,
    val firstName: String,
    val carMake: String,
    val bestTime: String?,
    val fastestLap: Boolean,
    val lastLapTime: String?,
    val didNotFinish: Boolean,
    val startingPosition: Int?,
    val points: Int?,
    val participation: RaceParticipationType
) {
    /*
     * Puts ". " after every space-separated part of the first name except the last one
     */
    val shorterFirstName: String
        get() {
            val stringBuilder = StringBuilder()
            var tempString = StringBuilder()
            for (c in firstName) {
                if (c == ' ') {
                    // On each space, the gathered part is trimmed and closed with ". ". For
                    // example, "Jean Eric" gives "Jean. " here, then "Eric" at the end.
                    stringBuilder.append(tempString.toString().trim() + ". ")
                    tempString = StringBuilder()
                } else {
                    tempString.append(c)
                }
            }
            // The last part gets no dot, since no space follows it.
            stringBuilder.append(tempString.toString())
            return stringBuilder.toString()
        }

    val timeForUI: String
        get() {
            // The leader shows the absolute time, while the others show their gap.
            if (position == 1) {
                return time ?: "-"
            } else {
                val delayContent = delay
                if (delayContent.isNullOrEmpty()) {
                    return "-"
                }
                // A bare "-" is passed through so it does not become "+-", while "1.234" becomes
                // "+1.234".
                if (delayContent == "-") {
                    return delayContent
                }
                return "+$delayContent"
            }
        }

    // has one of the flags (Did not finish, Fastest Lap, Pole Position, Participation)
    val isHasFlag: Boolean
        get() {
            return polePosition || didNotFinish || fastestLap || participation.hasFlag()
        }
}
