package com.calvodex.formulae.features.home

/**
 * Older screens: the entries of the home menu. [key] matches a navigation item's key (case ignored),
 * [itemTitleKey] is the translation key of the entry's title, [url] the page an entry opens outside the app.
 */
enum class HomeMenuItem(val key: String, val itemTitleKey: String, val url: String? = null) {
    NEWS("news", "news"),
    RACE("race", "race"),
    MY_DAY("myday", "my_day"),
    RACE_CALENDAR("racecalendar", "race_calendar", "https://www.racing-series.example/en/calendar"),
    E_VILLAGE("evillage", "e_village"),
    ROVER("rover", "rover"),
    RACE_PAST("racepast", "race_past"),
    STANDINGS("standings", "standings"),
    RACE_RESULTS("raceresults", "race_results"),
    MORE("more", "more"),
    WHERE_TO_WATCH("wheretowatch", "where_to_watch"),
    WHAT_IS("whatis", "what_is"),
    TICKETS("tickets", "tickets", "https://tickets.racing-series.example"),
    STORE("store", "store", "https://store.racing-series.example"),
    RADIO("radio", "radio"),
    PREDICTOR("predictor", "predictor", "https://predictor.racing-series.example"),
    OFF_SEASON_WELCOME("offseasonwelcome", "off_season_welcome"),
    LIVE_HUB("livehub", "live_hub", "https://www.racing-series.example/en/live"),
    FANBOOST("fanboost", "fanboost", "https://fanboost.racing-series.example"),
    CHAMPIONSHIP("championship", "championship"),
    ACCELERATED("accelerated", "accelerated", "https://accelerated.racing-series.example"),
    PARTNERS("partners", "partners");

    /** The key of the navigation item (from the server) this entry stands for. */
    val navigationKey: String get() = key

    companion object {
        fun fromKey(key: String?): HomeMenuItem? = values().firstOrNull { it.key.equals(key, ignoreCase = true) }
    }
}
