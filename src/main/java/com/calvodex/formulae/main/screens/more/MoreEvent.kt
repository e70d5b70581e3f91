/*
 * Lists the results that the More screen acts on, typed as ViewModelState. Singletons open fixed
 * screens or trigger reloads. Data classes carry the url, title or id that the receiver needs.
 * DefaultEventProvider returns OnEnvironmentSwitcher from this set whenever a default is needed.
 * The cases at the end are payload-free navigation targets.
 */
package com.calvodex.formulae.main.screens.more

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

@Suppress("ForbiddenComment")
sealed class MoreEvent : ViewModelState {
    object OnPullToRefresh : MoreEvent()

    object OnRefresh : MoreEvent()

    object OnBack : MoreEvent()

    object OnClose : MoreEvent()

    object OnSettingsOpened : MoreEvent()

    object OnAbout : MoreEvent()

    object OnTicketsOpened : MoreEvent()

    /**
     * Pairs a title with its url and is the only case that carries both.
     */
    data class OnWaysToWatchClicked(val title: String, val url: String) : MoreEvent()

    object OnPartnersOpened : MoreEvent()

    data class OnOpenRaceCalendar(val url: String) : MoreEvent()

    data class OnOpenAbout(val url: String) : MoreEvent()

    data class OnOpenLeaderboard(val url: String) : MoreEvent()

    data class OnOpenDriverDetail(val id: String) : MoreEvent()

    data class OnOpenTeamDetail(val id: String) : MoreEvent()

    data class OnRulesAndRegulations(val url: String) : MoreEvent()

    data class OnOpenTickets(val url: String) : MoreEvent()

    /**
     * Callers may leave out url to get this fixed address, and passing a url replaces it.
     */
    data class OnOpenStore(
        val url: String = "https://store.example/gb/en/home/"
    ) : MoreEvent()

    /**
     * Defaults its url the same way OnOpenStore does, but with a fixed survey address.
     */
    data class OnOpenSurvey(
        val url: String = "https://survey.alchemer.com/s3/0000000/App-Interim-Feedback"
    ) : MoreEvent()

    data class OnSuccessfulLogin(val userSSOTokenId: String, val ssoProviderName: String) : MoreEvent()

    object OnEnvironmentSwitcher : MoreEvent()

    object OnOpenBlankEvent : MoreEvent()

    object OnBlank : MoreEvent()

    // Rows with no case above (the view model's navigation effects)
    object OpenLiveHub : MoreEvent()

    object OpenDriversRadio : MoreEvent()

    object OpenSsoWelcome : MoreEvent()

    object OpenTeamsAndDrivers : MoreEvent()

    object OpenMyAccount : MoreEvent()

    object OpenPredictors : MoreEvent()

    object OpenSignIn : MoreEvent()
}
