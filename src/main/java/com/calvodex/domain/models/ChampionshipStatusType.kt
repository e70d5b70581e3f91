/*
 * Four championship statuses; their ordinals run from PAST at 0 to OFF_SEASON at 3.
 */
package com.calvodex.domain.models

enum class ChampionshipStatusType {
    PAST,
    ACTIVE,
    FUTURE,
    OFF_SEASON
}
