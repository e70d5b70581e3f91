package com.calvodex.formulae.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent

/**
 * What the force-update screen sends its view model: only the update button.
 */
sealed class ForceUpdateAction : ScopedViewModelEvent {
    object UpdateClicked : ForceUpdateAction()
}
