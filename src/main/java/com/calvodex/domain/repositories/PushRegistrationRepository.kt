/*
 * Declares token registration as a Completable that signals only success or failure.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.PushRegistrationData
import io.reactivex.Completable

interface PushRegistrationRepository {
    fun registerToken(data: PushRegistrationData): Completable
}
