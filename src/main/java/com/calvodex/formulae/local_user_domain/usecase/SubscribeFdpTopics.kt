package com.calvodex.formulae.local_user_domain.usecase

import com.calvodex.formulae.push_notifications_domain.entity.NotificationType

/**
 * Subscribes the push topics the stored preferences have on (after the user answered the
 * notification dialog): the "general" topic when general notifications are on.
 */
suspend fun LocalUserUseCases.subscribeFdpTopics() {
    if (pushNotifications.notificationDataStoreRepository.isGeneralNotificationOn()) {
        pushRegistration.notificationRepository.saveToken(NotificationType.General.GENERAL_KEY)
    }
}
