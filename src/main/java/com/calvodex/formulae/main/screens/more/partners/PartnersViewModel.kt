/*
 * Holds the partners list and turns the screen's actions into effects. The list is built once at
 * construction from bundled logos and links made by ServiceUrls.partnerUrl. Each handled action
 * then maps to exactly one effect: Back to Dismiss, and PartnerClick to OnPartnerClick with the
 * same URL.
 */
package com.calvodex.formulae.main.screens.more.partners

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.ServiceUrls
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PartnersViewModel @Inject constructor(
    private val repository: ServiceUrls
) : BaseViewModel<PartnersScreenState, PartnersAction, PartnersEffect>() {

    /**
     * Starts with no partners; the init block below replaces this with the full list.
     */
    override fun createInitialState(): PartnersScreenState =
        PartnersScreenState(emptyList())

    init {
        // Eleven partners in fixed display order, each pairing a bundled logo with a link that
        // repository.partnerUrl builds from a lowercase, hyphenated slug.
        setScreenState {
            PartnersScreenState(
                listOf(
                    PartnerModel(resImg = R.drawable.logo_abb, partnerLink = repository.partnerUrl("abb")),
                    PartnerModel(resImg = R.drawable.logo_julius_beur, partnerLink = repository.partnerUrl("julius-baer")),
                    PartnerModel(resImg = R.drawable.logo_hankook, partnerLink = repository.partnerUrl("hankook")),
                    PartnerModel(resImg = R.drawable.logo_sabic, partnerLink = repository.partnerUrl("sabic")),
                    PartnerModel(resImg = R.drawable.logo_allianz, partnerLink = repository.partnerUrl("allianz")),
                    PartnerModel(resImg = R.drawable.logo_minerals, partnerLink = repository.partnerUrl("antofagasta-minerals")),
                    PartnerModel(resImg = R.drawable.logo_bosch, partnerLink = repository.partnerUrl("bosch")),
                    PartnerModel(resImg = R.drawable.logo_dhl, partnerLink = repository.partnerUrl("dhl")),
                    PartnerModel(resImg = R.drawable.logo_saudia, partnerLink = repository.partnerUrl("saudia")),
                    PartnerModel(resImg = R.drawable.logo_southwire, partnerLink = repository.partnerUrl("southwire")),
                    PartnerModel(resImg = R.drawable.logo_tata_communications, partnerLink = repository.partnerUrl("tata-communications"))
                )
            )
        }
    }

    /**
     * Each action yields one effect and no state change; the screen reacts to the effect.
     */
    override suspend fun handleAction(action: PartnersAction) {
        when (action) {
            PartnersAction.Back -> {
                // Back, from the toolbar or elsewhere, becomes Dismiss, which pops the back stack
                // in PartnersScreen.
                setEffect { PartnersEffect.Dismiss }
            }
            is PartnersAction.PartnerClick -> {
                // The URL is passed through unchanged; PartnersScreen opens it in a web view
                // modal.
                setEffect { PartnersEffect.OnPartnerClick(action.partnerUrl) }
            }
        }
    }
}
