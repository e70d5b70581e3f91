/*
 * Lists the user actions on the create-account screen. SignUpClick carries a Context and a sign-in
 * flag, and BackClick carries no data. Both are also ScopedViewModelEvents, unlike CancelClick.
 */
package com.calvodex.formulae.sso.screen

import android.content.Context
import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class CreateAccountAction : ViewModelEvent {
    data class SignUpClick(
        val context: Context,
        val isSignIn: Boolean
    ) : CreateAccountAction(), ScopedViewModelEvent
    object BackClick : CreateAccountAction(), ScopedViewModelEvent
    object CancelClick : CreateAccountAction()
}
