/*
 * Builds a ticket-info effect from the tickets URL that the view model's repository returns at
 * invoke time.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.common_data.ServiceUrls

internal class TicketInfoEffectFactory(val viewModel: RaceDetailViewModel) : () -> RaceDetailEffect.TicketInfoClicked {
    override fun invoke(): RaceDetailEffect.TicketInfoClicked {
         return RaceDetailEffect.TicketInfoClicked(
               viewModel.repository.ticketsUrl()
            )
    }

}
