/*
 * State reducer that sets currentTabIndex from a TabSelected action.
 */
package com.calvodex.formulae.live_hub.screens

internal class SetCurrentTabState(
    private val viewModel: LiveHubViewModel,
    private val action: LiveHubAction
) : (LiveHubScreenState) -> LiveHubScreenState {

    /**
     * The state argument is not read; the copy starts from the view model's screen state, and the
     * cast throws unless the action is TabSelected.
     */
    override fun invoke(state: LiveHubScreenState): LiveHubScreenState =
        LiveHubViewModel.getScreenState(viewModel).copy(
            currentTabIndex = (action as LiveHubAction.TabSelected).index
        )

}
