/*
 * Holds a user's profile metadata as nullable fields and converts it to and from a string-keyed
 * map whose keys are snake_case names such as "first_name" and "favourite_driver_abbv". The
 * secondary constructor reads each field from such a map with a safe cast, so a missing key or a
 * value of another type gives null instead of throwing. toMap goes the other way, handing each
 * field to putIfNotNull under the same key the constructor reads. Email takes part in neither
 * direction, so it is lost in a round trip through the map.
 */
package com.calvodex.formulae.sso_domain.entity

/**
 * Every property defaults to null, so callers can build an entity with only the fields they know
 * and leave the rest unset.
 */
data class UserMetadataEntity(
    val email: String? = null,
    val language: String? = null,
    val firstName: String? = null,
    val surname: String? = null,
    val birthdate: String? = null,
    val favDriver: ArrayList<String>? = null,
    val favDriverId: ArrayList<String>? = null,
    val favDriverTla: ArrayList<String>? = null,
    val favTeam: ArrayList<String>? = null,
    val favTeamId: ArrayList<String>? = null,
    val favTeamTla: ArrayList<String>? = null,
    val favRace: ArrayList<String>? = null,
    val favRaceId: ArrayList<String>? = null,
    val followDrivers: ArrayList<String>? = null,
    val followDriverIds: ArrayList<String>? = null,
    val followDriverTlas: ArrayList<String>? = null,
    val followTeams: ArrayList<String>? = null,
    val followTeamIds: ArrayList<String>? = null,
    val followTeamTlas: ArrayList<String>? = null,
    val consentToC: Boolean? = null,
    val consentMarketing: Boolean? = null,
    val consentMarketingTimestamp: String? = null,
    val countryCode: String? = null,
    val episodes: ArrayList<Map<String, Any>>? = null
) {
    /**
     * Map from user data to user metadata entity object
     */
    constructor(map: Map<String, Any>) : this(
        email = null,
        language = map["language"] as? String,
        firstName = map["first_name"] as? String,
        surname = map["surname"] as? String,
        birthdate = map["date_of_birth"] as? String,
        favDriver = map["favourite_driver"] as? ArrayList<String>,
        favDriverId = map["favourite_driver_id"] as? ArrayList<String>,
        favDriverTla = map["favourite_driver_abbv"] as? ArrayList<String>,
        favTeam = map["favourite_team"] as? ArrayList<String>,
        favTeamId = map["favourite_team_id"] as? ArrayList<String>,
        favTeamTla = map["favourite_team_abbv"] as? ArrayList<String>,
        favRace = map["interested_race"] as? ArrayList<String>,
        favRaceId = map["interested_race_abbv"] as? ArrayList<String>,
        followDrivers = map["following_driver"] as? ArrayList<String>,
        followDriverIds = map["following_driver_id"] as? ArrayList<String>,
        followDriverTlas = map["following_driver_abbv"] as? ArrayList<String>,
        followTeams = map["following_team"] as? ArrayList<String>,
        followTeamIds = map["following_team_id"] as? ArrayList<String>,
        followTeamTlas = map["following_team_abbv"] as? ArrayList<String>,
        consentToC = map["tc_agreement"] as? Boolean,
        consentMarketing = map["marketing"] as? Boolean,
        consentMarketingTimestamp = map["ts_marketing"] as? String,
        countryCode = map["country_code"] as? String,
        episodes = map["episodes"] as? ArrayList<Map<String, Any>>
    )

    /**
     * Builds the map form of this entity by making one putIfNotNull call per field, using the key
     * names the map constructor reads, so the result can be passed back into that constructor.
     */
    fun toMap(): LinkedHashMap<String, Any> {
        // LinkedHashMap keeps insertion order, so the entries come out in the order of the calls
        // below.
        val outputMap = LinkedHashMap<String, Any>()

        // No entry is written for email.
        outputMap.putIfNotNull("language", language)
        outputMap.putIfNotNull("first_name", firstName)
        outputMap.putIfNotNull("surname", surname)
        outputMap.putIfNotNull("date_of_birth", birthdate)
        outputMap.putIfNotNull("favourite_driver", favDriver)
        outputMap.putIfNotNull("favourite_driver_id", favDriverId)
        outputMap.putIfNotNull("favourite_driver_abbv", favDriverTla)
        outputMap.putIfNotNull("favourite_team", favTeam)
        outputMap.putIfNotNull("favourite_team_id", favTeamId)
        outputMap.putIfNotNull("favourite_team_abbv", favTeamTla)
        outputMap.putIfNotNull("interested_race", favRace)
        // favRaceId goes under "interested_race_abbv", the same key the constructor reads it from,
        // so the two stay paired.
        outputMap.putIfNotNull("interested_race_abbv", favRaceId)
        outputMap.putIfNotNull("following_driver", followDrivers)
        outputMap.putIfNotNull("following_driver_id", followDriverIds)
        outputMap.putIfNotNull("following_driver_abbv", followDriverTlas)
        outputMap.putIfNotNull("following_team", followTeams)
        outputMap.putIfNotNull("following_team_id", followTeamIds)
        outputMap.putIfNotNull("following_team_abbv", followTeamTlas)
        outputMap.putIfNotNull("tc_agreement", consentToC)
        outputMap.putIfNotNull("marketing", consentMarketing)
        // country_code is added before ts_marketing, the reverse of the property order, and the
        // output map keeps this call order.
        outputMap.putIfNotNull("country_code", countryCode)
        outputMap.putIfNotNull("ts_marketing", consentMarketingTimestamp)
        // The episodes list of maps is passed as the same reference.
        outputMap.putIfNotNull("episodes", episodes)

        return outputMap
    }

    /**
     * An empty companion object lets other code declare extension functions on
     * UserMetadataEntity.Companion and call them on the class name.
     */
    companion object {}
}
