/*
 * Builds the string tags that name cached requests: a fixed word for global data, and a prefix
 * plus an id or language for data scoped to a championship or race, so each id gets its own entry.
 */
package com.calvodex.mappers

import com.calvodex.domain.models.LocationFilter
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.Zone

/**
 * Cache keys (tags) of the older version's repositories, one per cached request.
 */
object AboutMapper {
    fun map() = "about"
    fun cacheKey() = "championships"
    fun driversTag(championshipId: String) = "drivers_$championshipId"
    fun teamsCacheKey(championshipId: String) = "teams_$championshipId"
    /**
     * The "races_" and "active_races_" prefixes differ, so these two lists of one championship
     * never share a key.
     */
    fun racesCacheKey(championshipId: String) = "races_$championshipId"
    fun activeRacesCacheKey(championshipId: String) = "active_races_$championshipId"
    fun raceDetailsCacheKey(raceId: String) = "race_details_$raceId"
    fun raceSessionsCacheKey(raceId: String) = "race_sessions_$raceId"
    fun eVillageWelcomeTag(raceId: String) = "e_village_welcome_$raceId"
    /**
     * Each optional part goes through a string template, so null becomes the text "null":
     * eventsTag("r1", null, null, null) gives "events_r1_null_null_null".
     */
    fun eventsTag(raceId: String, locationType: LocationType?, zone: Zone?, locationFilter: LocationFilter?) =
        "events_${raceId}_${locationType?.typeName}_${zone?.zoneTypeName}_${locationFilter?.location}"
    fun zonesCacheKey(raceId: String) = "zones_$raceId"
    fun mapTag(raceId: String) = "map_$raceId"
    fun languagesTag() = "languages"
    fun navigationsTag() = "navigations"
    fun offSeasonWelcomeTag() = "off_season_welcome"
    fun partnersTag() = "partners"
    fun rulesCacheKey() = "rules"
    fun translationsCacheKey(language: String) = "translations_$language"
}
