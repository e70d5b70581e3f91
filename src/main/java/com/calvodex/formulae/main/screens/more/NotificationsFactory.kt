/*
 * Creates an OnOpenTickets event carrying the tickets URL, which is fetched from the view model's
 * link resolver at invocation time.
 */
package com.calvodex.formulae.main.screens.more

import com.calvodex.formulae.common_data.ServiceUrls

internal class NotificationsFactory(private val viewModel: MoreViewModel) : Function0<MoreEvent> {

    override operator fun invoke(): MoreEvent {
        return MoreEvent.OnOpenTickets(viewModel.linkResolver.ticketsUrl())
    }
}
