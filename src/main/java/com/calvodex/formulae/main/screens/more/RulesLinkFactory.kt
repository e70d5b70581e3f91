/*
 * Builds an OnRulesAndRegulations event by appending "/en/championship/rules-and-regulations" to
 * the web base URL that the view model's link resolver returns, fetched on each call.
 */
package com.calvodex.formulae.main.screens.more

internal class RulesLinkFactory(private val viewModel: MoreViewModel) : Function0<MoreEvent?> {

  override operator fun invoke(): MoreEvent? {
    val linkResolver = viewModel.linkResolver
    val webBaseUrl = linkResolver.webBaseUrl()
    val rulesUrl = webBaseUrl + "/en/championship/rules-and-regulations"
    return MoreEvent.OnRulesAndRegulations(rulesUrl)
  }
}
