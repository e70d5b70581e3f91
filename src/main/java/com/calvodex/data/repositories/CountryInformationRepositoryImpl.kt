package com.calvodex.data.repositories

import com.calvodex.data.remote.services.CountryInformationService
import com.calvodex.domain.models.CountryInformation
import com.calvodex.domain.repositories.CountryInformationRepository
import io.reactivex.Single

class CountryInformationRepositoryImpl(
    private val countryInformationService: CountryInformationService
) : CountryInformationRepository {

    /**
     * Maps the service's single response to the domain model; errors from the service pass through
     * unchanged.
     */
    override fun getCountryInformation(): Single<CountryInformation> {
        return countryInformationService.getCountryInformation().map { it.toDomain() }
    }
}
