package com.calvodex.formulae.teams_drivers_domain.entity

data class TeamDriverEntity(
    val id: String,
    val countryCode: String,
    val firstName: String,
    val lastName: String,
    val driverNumber: String,
    val nationality: String
) {
    // A "TBC" placeholder name is shown alone, without the last name
    val fullName =
        if (firstName != "TBC")
            /**
             * An empty last name still leaves a trailing space after the first.
             */
            firstName + " " + lastName
        else
            firstName
}
