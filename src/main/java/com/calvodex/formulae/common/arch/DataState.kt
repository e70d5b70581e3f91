package com.calvodex.formulae.common.arch

/** Older screens: the state of a screen's data fetch. */
enum class DataState {
    FETCHED,
    FETCHING_IN_PROGRESS,
    FETCHING_ERROR,
    CONNECTION_ERROR,
    SEASON_NOT_ACTIVE
}
