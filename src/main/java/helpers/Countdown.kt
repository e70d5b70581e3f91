package helpers

/** Runs [block] with the countdown and its time when both are known; tells whether it ran. */
inline fun bindCountdown(
    countdown: com.calvodex.domain.models.RaceCountdown?,
    time: org.threeten.bp.LocalDateTime?,
    block: (com.calvodex.domain.models.RaceCountdown, org.threeten.bp.LocalDateTime) -> Unit
): Boolean {
    if (countdown == null || time == null) return false
    block(countdown, time)
    return true
}
