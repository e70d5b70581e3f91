/*
 * Exposes a NotificationPreferencesRepository as a public property and adds no behaviour of its
 * own.
 */
package com.calvodex.formulae.push_notifications_domain.usecase

import com.calvodex.formulae.push_notifications_domain.repository.NotificationPreferencesRepository

class NotificationDataStoreUseCase(
    val notificationDataStoreRepository: NotificationPreferencesRepository,
)
