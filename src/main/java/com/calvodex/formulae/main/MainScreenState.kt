/*
 * Holds the main screen's immutable state and serves as a view-model action. Its defaults give
 * closed dialogs, both preferences constructed with false, and no global bar, so changes are made
 * by copying.
 */
package com.calvodex.formulae.main

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.live_hub_domain.entity.LiveBlogGlobalBarEntity
import com.calvodex.formulae.push_notifications_domain.entity.NotificationPreferences
import com.calvodex.formulae.settings_domain.entity.SettingsPreferences

data class MainScreenState(
    val openNotificationDialog: Boolean = false,
    val openAnalyticDialog: Boolean = false,
    val notificationPreferences: NotificationPreferences = NotificationPreferences(false),
    val settingsPreferences: SettingsPreferences = SettingsPreferences(false),
    val globalBarData: LiveBlogGlobalBarEntity? = null
) : ViewModelAction
