/*
 * Captures a boolean at construction, and each call returns a new OnEditFavouriteClick event that
 * carries it as isDriverSection.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

internal class SaveEnabledProvider(
    private val isSaveEnabled: Boolean,
) : () -> EditFollowingEvent.OnEditFavouriteClick {
    override fun invoke(): EditFollowingEvent.OnEditFavouriteClick {
        return EditFollowingEvent.OnEditFavouriteClick(
            isDriverSection = isSaveEnabled
        )
    }
}
