/*
 * Defines one-off screen events; the store event's url has a default value.
 */
package com.calvodex.formulae.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class ScreenEvent : ViewModelState {
    data class NavigateToPlayStore(val url: String = "https://play.google.com/store/apps/details?id=com.calvodex.formulae") : ScreenEvent()
}
