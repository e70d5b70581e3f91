/*
 * Applies a requested general-notification setting by keeping a push token and a stored preference
 * flag in step, then registers a notification channel on newer Android versions. setNotifications
 * passes the general flag to setGeneralNotification, which reads the stored preferences and acts
 * only when the request differs from them. Enabling saves the general token key and then stores
 * true; disabling clears that token and then stores false.
 */
package com.calvodex.formulae.push_notifications_domain.usecase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.calvodex.formulae.push_notifications_domain.entity.NotificationPreferences
import com.calvodex.formulae.push_notifications_domain.entity.NotificationType
import com.calvodex.formulae.push_notifications_domain.repository.NotificationPreferencesRepository
import com.calvodex.formulae.push_notifications_domain.repository.PushTokenRepository

class SetNotificationsUseCase (
    val notificationRepository: PushTokenRepository,
    val notificationDataStoreRepository: NotificationPreferencesRepository,
    private val context: Context
) {
    private suspend fun setGeneralNotification(enabled: Boolean) {
        val preferences = notificationDataStoreRepository.getNotificationPreferences()
        // Comparing against the stored flag makes repeated calls idempotent: enabled=true with
        // stored true matches neither branch, so saveToken is not called again and nothing is
        // rewritten.
        if (enabled && !preferences.generalValue){
            notificationRepository.saveToken(NotificationType.General.GENERAL_KEY)
            notificationDataStoreRepository.setGeneralNotificationOn(NotificationType.General.INSTANCE, true)
        }else if (!enabled && preferences.generalValue){
            notificationRepository.clearToken(NotificationType.General.GENERAL_KEY)
            notificationDataStoreRepository.setGeneralNotificationOn(NotificationType.General.INSTANCE, false)
        }
    }

    /**
     * The general preference is applied before any channel work; below API level O no
     * channel is created here.
     */
    suspend fun setNotifications(preferences: NotificationPreferences){
        setGeneralNotification(preferences.generalValue)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel id is the lowercased "general" and its visible name is "General".
            val channel = NotificationChannel("General".lowercase(), "General", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
    }

}
