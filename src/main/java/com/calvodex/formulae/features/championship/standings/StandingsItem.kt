package com.calvodex.formulae.features.championship.standings

import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.Team

/**
 * A row of the standings list: a header (title and season) or one team or driver. Headers have
 * neither team nor driver.
 */
data class StandingsItem(
    val team: Team? = null,
    val driver: Driver? = null,
    val title: String? = null,
    val season: String? = null
) {
    val isHeader: Boolean get() = team == null && driver == null

    companion object {
        fun driversHeader(translations: Map<String, String>?, championshipNumber: Int) =
            header(translations?.get("drivers_standings") ?: "Drivers", translations, championshipNumber)

        fun teamsHeader(translations: Map<String, String>?, championshipNumber: Int) =
            header(translations?.get("teams_standings") ?: "Teams", translations, championshipNumber)

        /** The season line from the "season_format" translation, e.g. "Season %s" and 7 give "Season 7". */
        private fun header(title: String, translations: Map<String, String>?, championshipNumber: Int) =
            StandingsItem(title = title, season = (translations?.get("season_format") ?: "Season %s").format(championshipNumber))

        fun fromDriver(driver: Driver) = StandingsItem(driver = driver)

        fun fromTeam(team: Team) = StandingsItem(team = team)
    }
}
