/*
 * Carries the registration request body: device identifier, identity, provider name and provider
 * token.
 */
package com.pl.library.fdp.notifications.data.network.dto

import com.pl.library.fdp.identity.data.entities.Identity

internal data class NotificationTokenRegistrationDto(
    val deviceIdentifier: String,
    val identity: Identity,
    val provider: String,
    val providerToken: String,
)
