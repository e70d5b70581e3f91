package icons

import com.calvodex.domain.models.RaceParticipationType
import com.calvodex.formulae.R

/** The results' mark for a driver who did not finish classified (0: no mark). */
fun iconRes(participation: RaceParticipationType): Int =
    when (participation) {
        RaceParticipationType.RETIREMENT, RaceParticipationType.WITHDRAWN -> R.drawable.ic_participation_retired
        RaceParticipationType.DISQUALIFIED -> R.drawable.ic_participation_disqualified
        RaceParticipationType.NOT_CLASSIFIED, RaceParticipationType.NOT_STARTED -> R.drawable.ic_participation_not_classified
        else -> 0
    }

/** The icon of an event's card: its facility kind's pin, none for a plain event. */
object EventIcons {
    fun icon(event: com.calvodex.domain.models.Event): Int? =
        if (event.isFacility()) t5.SubTypeIcons.forSubType(event.subType) else null
}
