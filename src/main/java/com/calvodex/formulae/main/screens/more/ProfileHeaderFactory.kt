/*
 * Builds an OnWaysToWatchClicked event by pairing a string from the view model's resource provider
 * with the link resolver's ways-to-watch URL.
 */
package com.calvodex.formulae.main.screens.more

import com.calvodex.formulae.common_data.ServiceUrls

internal class ProfileHeaderFactory(private val viewModel: MoreViewModel) : Function0<MoreEvent> {

  override operator fun invoke(): MoreEvent {
    val resourceProvider = viewModel.resourceProvider
    // Both the formatted string and this URL are read from the view model on each invocation, not
    // cached.
    val ticketUrl = viewModel.linkResolver.waysToWatchUrl()
    return MoreEvent.OnWaysToWatchClicked(resourceProvider.format(), ticketUrl)
  }
}
