/*
 * Wraps a clicked partner URL in PartnerClick and hands it to onAction.
 */
package com.calvodex.formulae.main.screens.more.partners

class PartnerUrlClickHandler2(private val onAction: (PartnersAction) -> Unit) : Function1<String, Unit> {
    override fun invoke(partnerUrl: String) {
        onAction(
            PartnersAction.PartnerClick(partnerUrl)
        )
    }
}
