package com.calvodex.formulae.main.screens.more.myaccount.delete

import com.calvodex.formulae.common.base.navigation.NavigationEvent

/**
 * A handler to manage the forward navigation from the delete account confirmation screen.
 *
 * Receives a [NavigationEvent] and, on a forward event, sends the confirm action
 * to the view model.
 *
 * @param viewModel the delete account confirmation view model, to which the
 * relevant actions for this handler will be dispatched.
 */
class ConfirmationNavigationHandler(
    private val viewModel: DeleteAccountConfirmationViewModel
) :  (NavigationEvent) -> Unit {

     /**
      * Any NavigationEvent other than ForwardEvent is ignored.
      */
     override fun invoke(p1: NavigationEvent) {
        if (p1 == NavigationEvent.ForwardEvent) {
            // This is the same action the confirm button sends, so forward navigation from the
            // toolbar also leads to CloseScreen.
            viewModel.setAction(DeleteAccountEvent.ConfirmDelete.INSTANCE)
        }
    }
}
