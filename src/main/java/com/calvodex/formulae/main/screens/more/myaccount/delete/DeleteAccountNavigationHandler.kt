package com.calvodex.formulae.main.screens.more.myaccount.delete

import com.calvodex.formulae.common.base.navigation.NavigationEvent

/**
 * A handler to manage the forward navigation from the delete account screen.
 *
 * Receives a [NavigationEvent] and, on a forward event, sends the dismiss action
 * to the view model.
 *
 * @param viewModel the delete account view model, to which the
 * relevant actions for this handler will be dispatched.
 */
class DeleteAccountNavigationHandler(
    private val viewModel: DeleteAccountViewModel
) :  (NavigationEvent) -> Unit {

     /**
      * Any NavigationEvent other than ForwardEvent is ignored.
      */
     override fun invoke(p1: NavigationEvent) {
        if (p1 == NavigationEvent.ForwardEvent) {
            // Forward here dismisses rather than deletes: Dismissed emits the close effect and
            // never launches the deletion coroutine.
            viewModel.setAction(DeleteAccountAction.Dismissed)
        }
    }
}
