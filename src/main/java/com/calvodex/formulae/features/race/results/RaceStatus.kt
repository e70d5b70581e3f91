/*
 * Enumerates six named race status values, with no data or behavior attached to them.
 */
package com.calvodex.formulae.features.race.results

enum class RaceStatus {

    STATE_BEFORE,

    STATE_GROUP,

    STATE_QUARTER,

    STATE_SEMI,

    STATE_FINAL,

    STATE_GRID
}
