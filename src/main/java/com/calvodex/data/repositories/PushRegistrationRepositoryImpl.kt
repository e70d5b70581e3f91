/*
 * Registers a push token by mapping the domain registration data to its remote form and passing it
 * to the service, returning the service's Completable unchanged.
 */
package com.calvodex.data.repositories

import com.calvodex.data.mappers.PushRegistrationMapper
import com.calvodex.data.remote.services.PushRegistrationService
import com.calvodex.domain.models.PushRegistrationData
import com.calvodex.domain.repositories.PushRegistrationRepository
import io.reactivex.Completable

class PushRegistrationRepositoryImpl(
    private val service: PushRegistrationService
) : PushRegistrationRepository {

    override fun registerToken(data: PushRegistrationData): Completable {
        return service.register(PushRegistrationMapper.toRemote(data))
    }
}
