/*
 * Maps a PartnerClick action to an OnPartnerClick effect carrying its URL; any other action fails
 * the cast.
 */
package com.calvodex.formulae.main.screens.more.partners

class PartnerLinkAction(private val event: PartnersAction) : () -> PartnersEffect {
    override fun invoke(): PartnersEffect = PartnersEffect.OnPartnerClick(
        partnerUrl = (event as PartnersAction.PartnerClick).partnerUrl,
    )
}
