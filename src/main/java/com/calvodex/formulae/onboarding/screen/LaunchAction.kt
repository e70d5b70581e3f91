/*
 * Defines what the launch screen sends to its view model: an auth request carrying a context and a
 * sign-in flag, a skip, or a back press.
 */
package com.calvodex.formulae.onboarding.screen

import android.content.Context
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class LaunchAction : ViewModelEvent {
    data class AuthClicked(val contextForSso: Context, val isSignIn: Boolean) : LaunchAction()
    object SkipClicked : LaunchAction()
    object BackPressed : LaunchAction()
}
