/*
 * Wraps a user's external id, with ANON_USER as the anonymous marker.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UserInput(
    val externalId: String
) {
    /**
     * Uses data-class equality, so any instance with ANON_USER's externalId is invalid.
     */
    fun isValid() = this != ANON_USER
    @Keep
    companion object {
        internal val ANON_USER = UserInput("")
    }
}
