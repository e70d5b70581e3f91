/*
 * Defines the actions the settings screen sends to its view model, one subtype per toggle or
 * click.
 */
package com.calvodex.formulae.settings.screen

import android.content.Context
import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent

sealed class SettingsAction : ScopedViewModelEvent {
    data class GeneralToggle(val value: Boolean) : SettingsAction()
    /**
     * Carries a Context along with the new toggle value.
     */
    data class ShareToggle(val value: Boolean, val context: Context) : SettingsAction()
    object LogoutClickedAction : SettingsAction()
    object BackPressedAction : SettingsAction()
    object DeleteAccountClickedAction : SettingsAction()
}
