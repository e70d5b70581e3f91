/*
 * Immutable record holding country, IP address and location strings, none of which may be null.
 */
package com.calvodex.domain.models

data class CountryInformation(
    val country: String,
    val ipAddress: String,
    val location: String
)
