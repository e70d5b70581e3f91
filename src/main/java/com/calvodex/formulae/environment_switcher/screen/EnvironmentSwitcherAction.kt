/*
 * Lists the actions the switcher screen sends its view model: dismiss, select by position, and
 * apply.
 */
package com.calvodex.formulae.environment_switcher.screen

import android.content.Context
import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class EnvironmentSwitcherAction : ViewModelEvent {
    object DismissAction : EnvironmentSwitcherAction()
    /**
     * ordinal is the clicked dropdown position, which the view model uses as a list index.
     */
    data class UpdateSelectedEnvironment(val ordinal: Int) : EnvironmentSwitcherAction(), ScopedViewModelEvent
    data class Apply(val context: Context) : EnvironmentSwitcherAction()
}
