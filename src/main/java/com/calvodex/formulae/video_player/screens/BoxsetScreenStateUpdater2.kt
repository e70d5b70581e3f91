package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.video_player.entity.VideoControlIcon

/**
 * A callback class that updates the state of the boxset details screen when invoked.
 *
 * It toggles full-screen mode in the `BoxsetDetailsState` and picks the control icon based on
 * the current full-screen status.
 *
 * @param viewModel The [BoxsetDetailsViewModel] that holds the current state of the boxset details.
 *
 */
class BoxsetScreenStateUpdater2(val viewModel: BoxsetDetailsViewModel) : Function1<BoxsetDetailsState, BoxsetDetailsState> {
    override fun invoke(p1: BoxsetDetailsState): BoxsetDetailsState {

        return viewModel.currentState.let {
            // Both fields read the old isFullScreen: false becomes true with
            // ExitFullScreenCloseAltIcon, and true becomes false with FullScreenControlIcon. The
            // state passed in is not used.
            it.copy(
                isFullScreen = it.isFullScreen.not(),

                displayMode = if (it.isFullScreen.not()) VideoControlIcon.ExitFullScreenControlIcon.ExitFullScreenCloseAltIcon
                else VideoControlIcon.FullScreenControlIcon
            )
        }
    }
}
