/*
 * Declares a one-shot Single read of the country information.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.CountryInformation
import io.reactivex.Single

interface CountryInformationRepository {
    fun getCountryInformation(): Single<CountryInformation>
}
