/*
 * Builds an OnOpenRaceCalendar event whose URL is the link resolver's web base URL with
 * "/en/races" appended on each call.
 */
package com.calvodex.formulae.main.screens.more

internal class RacesLinkFactory(private val viewModel: MoreViewModel) : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    val linkResolver = viewModel.linkResolver
    val webBaseUrl = linkResolver.webBaseUrl()
    val rulesUrl = webBaseUrl + "/en/races"
    return MoreEvent.OnOpenRaceCalendar(rulesUrl)
  }
}
