/*
 * Holds the immutable state the settings screen renders, replaced by a new copy on each change; it
 * starts loading, with the dialog hidden and both preferences built with false.
 */
package com.calvodex.formulae.settings.screen

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.push_notifications_domain.entity.NotificationPreferences
import com.calvodex.formulae.settings_domain.entity.SettingsPreferences

data class SettingsState (
    val isLoading: Boolean = true,
    val settingsDialogVisible: Boolean = false,
    val notificationPreferences: NotificationPreferences = NotificationPreferences(false),
    val settingsPreferences: SettingsPreferences = SettingsPreferences(false)
) : ViewModelAction {

}
