/*
 * Builds an OnOpenAbout event whose URL is the view model's link resolver web base URL with
 * "/en/what-is-formula-e" appended, reading the base anew on each call.
 */
package com.calvodex.formulae.main.screens.more

internal class FormulaEInfoFactory(private val viewModel: MoreViewModel) : Function0<MoreEvent?> {

  override operator fun invoke(): MoreEvent? {
    val linkResolver = viewModel.linkResolver
    val webBaseUrl = linkResolver.webBaseUrl()
    val rulesUrl = webBaseUrl + "/en/what-is-formula-e"
    return MoreEvent.OnOpenAbout(rulesUrl)
  }
}
