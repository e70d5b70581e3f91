/*
 * Wraps a clicked partner URL in PartnerClick and passes it to onAction.
 */
package com.calvodex.formulae.main.screens.more.partners

class PartnerUrlClickHandler1(private val onAction: (PartnersAction) -> Unit) : Function1<String, Unit> {
    override fun invoke(partnerUrl: String) {
        onAction(
            PartnersAction.PartnerClick(partnerUrl)
        )
    }
}
