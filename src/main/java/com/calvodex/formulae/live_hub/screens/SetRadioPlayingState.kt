/*
 * State reducer that sets isRadioPlaying from the play flag of an OnPlayStopRadio action.
 */
package com.calvodex.formulae.live_hub.screens

internal class SetRadioPlayingState(
    private val viewModel: LiveHubViewModel,
    private val action: LiveHubAction
) : (LiveHubScreenState) -> LiveHubScreenState {

    /**
     * The copy starts from the view model's screen state, not the argument, and the cast throws
     * unless the action is OnPlayStopRadio.
     */
    override fun invoke(state: LiveHubScreenState): LiveHubScreenState =
        LiveHubViewModel.getScreenState(viewModel).copy(
            isRadioPlaying = (action as LiveHubAction.OnPlayStopRadio).play
        )

}
