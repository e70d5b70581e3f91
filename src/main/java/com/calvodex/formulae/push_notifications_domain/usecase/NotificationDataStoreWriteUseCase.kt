/*
 * Keeps a NotificationPreferencesRepository in a private property; the empty class body never
 * reads it.
 */
package com.calvodex.formulae.push_notifications_domain.usecase

import com.calvodex.formulae.push_notifications_domain.repository.NotificationPreferencesRepository

class NotificationDataStoreWriteUseCase (private val notificationDataStoreRepository: NotificationPreferencesRepository)
