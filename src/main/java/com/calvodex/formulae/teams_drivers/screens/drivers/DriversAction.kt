package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

/**
 * Sealed class representing the actions of a driver screen.
 */
sealed class DriversAction : ViewModelState {
    /**
     * Carries no data, so one shared instance stands for every back press.
     */
    object BackClick : DriversAction()

    /**
     * Like BackClick, this has no payload and compares equal to itself only.
     */
    object CloseClick : DriversAction()

    /**
     * The favourite toggle state changed.
     * @property isAdded Whether the driver is now favourited.
     */
    data class FavouriteClick(
        val isAdded: Boolean,
    ) : DriversAction()

    /**
     * The follow toggle state changed.
     * @property isAdded Whether the driver is now followed.
     */
    data class FollowClick(
        val isAdded: Boolean,
    ) : DriversAction()

    /**
     * A singleton with no payload, so repeated retries are indistinguishable.
     */
    object RetryClick : DriversAction()

    /**
     * A singleton with no payload, so equality alone identifies a refresh request.
     */
    object RefreshClick : DriversAction()

    /**
     * A social media link was opened.
     * @property urlToOpen The URL to open.
     */
    data class OpenSocialUrl(
        val urlToOpen: String,
    ) : DriversAction()

    /**
     * The driver is to be shared.
     * @property urlToShare The URL to share.
     */
    data class ShareDriver(
        val urlToShare: String,
    ) : DriversAction()

    /**
     * A tab was clicked.
     * @property index The index of the clicked tab.
     */
    data class TabClicked(
        val index: Int,
    ) : DriversAction()

    /**
     * A teammate was clicked.
     * @property driverId The ID of the clicked teammate.
     * @property teamColorHex The hex color of the team.
     */
    data class TeammateClick(
        val driverId: String,
        val teamColorHex: String,
    ) : DriversAction()

    /**
     * A team was clicked.
     * @property teamId The ID of the clicked team.
     * @property teamName The name of the clicked team.
     * @property teamColorHex The hex color of the team.
     */
    data class TeamClick(
        val teamId: String,
        val teamName: String,
        val teamColorHex: String,
    ) : DriversAction()
}
