/*
 * Defines the two actions DeleteAccountViewModel accepts; both are scoped view-model events, and
 * only the sign-out action carries data.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

import android.content.Context
import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class DeleteAccountAction : ViewModelEvent {
    /**
     * The Context is passed into the delete-and-sign-out coroutine, so it must be live while that
     * work runs.
     */
    data class DeleteAccountAndSignOut(val contextForSso: Context) : DeleteAccountAction(), ScopedViewModelEvent
    object Dismissed : DeleteAccountAction(), ScopedViewModelEvent
}
