/*
 * Events the partners screen sends its view model: Back to leave, or PartnerClick with the tapped
 * partner's URL.
 */
package com.calvodex.formulae.main.screens.more.partners

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class PartnersAction : ViewModelEvent {
    object Back : PartnersAction(), ScopedViewModelEvent
    data class PartnerClick(val partnerUrl: String) : PartnersAction(), ScopedViewModelEvent
}
