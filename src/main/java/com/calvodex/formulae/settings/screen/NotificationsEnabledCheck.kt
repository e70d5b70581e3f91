/*
 * Reports whether the app may post notifications, asking NotificationManagerCompat through the
 * context held by the push notifications use case.
 */
package com.calvodex.formulae.settings.screen

import android.content.Context
import androidx.core.app.NotificationManagerCompat

internal class NotificationsEnabledCheck(private val viewModel: SettingsViewModel) :
    () -> Boolean {
    override fun invoke(): Boolean {
        val context : Context = viewModel.pushNotificationsUseCase.context
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
