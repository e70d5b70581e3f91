/*
 * Turns a follow-toggle change into a team event from the screen state alone and ignores checked.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

internal class FollowToggleHandler(
    private val state: TeamDetailsScreenState,
    private val onEvent: (TeamsEvent) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // OnFollowClick(true) is sent only for a team that is not the favourite, while the user
        // has a favourite and is not already following; all other cases send OnRefreshed.
        if (!state.isFavourite) {
            onEvent(
                if (state.userHasNoFavourite || state.following) TeamsEvent.OnRefreshed else TeamsEvent.OnFollowClick(
                    true
                )
            )
        } else {
            onEvent(TeamsEvent.OnRefreshed)
        }
    }
}
