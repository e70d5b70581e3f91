package com.calvodex.formulae.main.screens.more.partners

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

/**
 * The screen handles both effects: Dismiss pops the back stack, and OnPartnerClick opens a web
 * modal.
 */
sealed class PartnersEffect : ViewModelState {
    object Dismiss : PartnersEffect()
    data class OnPartnerClick(val partnerUrl: String) : PartnersEffect()

    companion object {
        /** The back click's effect under its other name: the screen pops the back stack. */
        val OnBackClick: PartnersEffect get() = Dismiss
    }
}
