package com.calvodex.data.remote.models

import com.calvodex.domain.models.CountryInformation

import com.google.gson.annotations.SerializedName

/**
 * Gson keys are case-sensitive, so these capitalised names must match exactly. Missing values
 * become empty strings.
 */
data class CountryInformationRemote(
    @SerializedName("Country")
    val country: String?,
    @SerializedName("IPAddress")
    val ipAddress: String?,
    @SerializedName("Location")
    val location: String?,
) : com.calvodex.data.remote.DomainConvertible<CountryInformation> {
    override fun toDomain(): CountryInformation = CountryInformation(
        country = country.orEmpty(),
        ipAddress = ipAddress.orEmpty(),
        location = location.orEmpty(),
    )
}
