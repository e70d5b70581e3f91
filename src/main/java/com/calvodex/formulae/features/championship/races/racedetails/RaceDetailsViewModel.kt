/*
 * Declares a private two-value filter enum, nested in an otherwise empty class.
 */
package com.calvodex.formulae.features.championship.races.racedetails

class RaceDetailsViewModel {

    private enum class SelectedFilter {
        TRACK_INFO,
        RACE_RESULTS,
    }
}
