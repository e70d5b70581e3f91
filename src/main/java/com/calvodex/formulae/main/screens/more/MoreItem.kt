/*
 * Describes each row of the More list: a title string resource, an icon resource, a highlight flag
 * and the MoreAction that a tap sends. Each row is a sealed subclass that fixes these values in
 * its constructor call, and ItemClickHandler reads action to send a tap. Icons default to
 * ic_arrow_right. AboutItem, RulesAndRegulationsItem, TicketsItem, StoreItem, LiveRaceCenterItem
 * and Leaderboard override it with ic_arrow_diagonal. Only SettingsItem and MyAccount set
 * isHighlighted.
 */
package com.calvodex.formulae.main.screens.more

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calvodex.formulae.R

@Suppress("ForbiddenComment")
sealed class MoreItem(
    @StringRes val titleRes: Int,
    val isHighlighted: Boolean = false,
    @DrawableRes val iconRes: Int = R.drawable.ic_arrow_right,
    val action: MoreAction
) {

    /** Every row can be tapped (the screen greys out disabled rows). */
    val enabled: Boolean get() = true

    /**
     * Named arguments let this row set isHighlighted while the default iconRes still applies.
     */
    object SettingsItem : MoreItem(
        titleRes = R.string.more_btn_settings,
        isHighlighted = true,
        action = MoreAction.SettingsClicked
    )

    /**
     * As a data class, two instances are equal only when they hold equal Contexts, unlike the
     * object rows, which each have a single instance.
     */
    data class MyAccount(val context: Context) : MoreItem(
        titleRes = R.string.more_btn_my_account,
        isHighlighted = true,
        action = MoreAction.MyAccountClicked
    )

    object AboutItem : MoreItem(
        titleRes = R.string.more_btn_about,
        iconRes = R.drawable.ic_arrow_diagonal,
        action = MoreAction.AboutClicked
    )

    object RulesAndRegulationsItem : MoreItem(
        titleRes = R.string.more_btn_rules_and_regulations,
        iconRes = R.drawable.ic_arrow_diagonal,
        action = MoreAction.RulesAndRegulationsClicked
    )

    object TicketsItem : MoreItem(
        titleRes = R.string.more_btn_tickets,
        iconRes = R.drawable.ic_arrow_diagonal,
        action = MoreAction.TicketsClicked
    )

    object StoreItem : MoreItem(
        titleRes = R.string.more_btn_store,
        iconRes = R.drawable.ic_arrow_diagonal,
        action = MoreAction.StoreClicked
    )

    object PartnersItem : MoreItem(
        titleRes = R.string.partners_title_text,
        action = MoreAction.PartnersClicked
    )

    object WaysToWatchItem : MoreItem(
        titleRes = R.string.ways_to_watch,
        action = MoreAction.WaysToWatchClicked
    )

    /**
     * Takes every default: the arrow-right icon and no highlight.
     */
    object EnvironmentSwitcherItem : MoreItem(
        titleRes = R.string.open_environment_switcher_cta,
        action = MoreAction.EnvironmentSwitcherClicked
    )

    object LiveRaceCenterItem : MoreItem(
        titleRes = R.string.open_live_race_center,
        iconRes = R.drawable.ic_arrow_diagonal,
        action = MoreAction.LiveRaceCenterClicked
    )

    object DriverRadioItem : MoreItem(
        titleRes = R.string.open_driver_radio,
        action = MoreAction.DriverRadioClicked
    )

    object SsoWelcomeItem : MoreItem(
        titleRes = R.string.open_sso_welcome,
        action = MoreAction.SsoWelcomeDetailClicked
    )

    object SsoTeamsAndDriversItem : MoreItem(
        titleRes = R.string.open_sso_teams_drivers,
        action = MoreAction.SsoTeamsAndDriversClicked
    )

    object PredictorsItem : MoreItem(
        titleRes = R.string.more_btn_predictors,
        action = MoreAction.PredictorsClicked
    )

    /**
     * Built the same way as MyAccount, but with the diagonal icon and no highlight. Its action is
     * always LeaderboardClicked, whatever Context it holds.
     */
    data class Leaderboard(val contextForSso: Context) : MoreItem(
        titleRes = R.string.more_btn_leaderboards,
        iconRes = R.drawable.ic_arrow_diagonal,
        action = MoreAction.LeaderboardClicked
    )

}
