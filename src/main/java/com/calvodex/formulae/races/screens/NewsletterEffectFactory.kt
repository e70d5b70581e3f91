/*
 * Builds the newsletter-registration effect from the repository's web base URL.
 */
package com.calvodex.formulae.races.screens

internal class NewsletterEffectFactory(val viewModel: RaceDetailViewModel) : () -> RaceDetailEffect.RegisterForNextYearEventClicked {
    override fun invoke(): RaceDetailEffect.RegisterForNextYearEventClicked {
        // The base URL is read again on every invoke, so a changed value shows up in the next
        // effect.
        val url = "${viewModel.repository.webBaseUrl()}/en/newsletter"
        return RaceDetailEffect.RegisterForNextYearEventClicked(url)
    }

}
