/*
 * Contract for reading, updating and watching whether the user has consented.
 */
package com.pl.library.fdp.events.data.consent

internal interface ConsentService {

    suspend fun hasConsent(): Boolean

    suspend fun observeConsent()

    suspend fun unObserveConsent()

    suspend fun updateConsent(hasConsented: Boolean)
}
