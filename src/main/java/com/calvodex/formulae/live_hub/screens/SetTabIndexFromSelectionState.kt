/*
 * State reducer that sets currentTabIndex from the index of a TabClicked action.
 */
package com.calvodex.formulae.live_hub.screens

internal class SetTabIndexFromSelectionState(
    private val viewModel: LiveHubViewModel,
    private val action: LiveHubAction
) : (LiveHubScreenState) -> LiveHubScreenState {

    /**
     * The copy starts from the view model's screen state, ignoring the argument, and the cast
     * throws unless the action is TabClicked.
     */
    override fun invoke(state: LiveHubScreenState): LiveHubScreenState =
        LiveHubViewModel.getScreenState(viewModel).copy(
            currentTabIndex = (action as LiveHubAction.TabClicked).index
        )

}
