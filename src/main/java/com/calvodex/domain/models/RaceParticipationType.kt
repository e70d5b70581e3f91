package com.calvodex.domain.models

enum class RaceParticipationType {
    /*
    * No status information available (default).
    * */
    NONE,
    /*
    * Indicates that the competitor was classified in the competition.
    * */
    CLASSIFIED,
    /*
    * Indicates that the competitor was not classified.
    * */
    NOT_CLASSIFIED,
    /*
    * Indicates that the competitor retired from the race.
    * */
    RETIREMENT,
    /*
    * Indicates that the competitor withdrew from the event.
    * */
    WITHDRAWN,
    /*
    * Indicates that the competitor was disqualified from the shown session.
    * */
    DISQUALIFIED,
    /*
    * Indicates that the competitor did not start the race.
    * */
    NOT_STARTED;

    /**
     * True for every status except NONE and CLASSIFIED.
     */
    fun hasFlag(): Boolean {
        return when (this) {
            NOT_CLASSIFIED, RETIREMENT, WITHDRAWN, DISQUALIFIED, NOT_STARTED -> true
            NONE, CLASSIFIED -> false
        }
    }

    companion object {
        fun from(number: Int): RaceParticipationType {
            // Maps by declaration order, so 3 gives RETIREMENT and reordering entries changes
            // results. 7 or more gives NONE, but a negative number throws.
            return if (number < 7) values()[number] else NONE
        }
    }
}
