/*
 * Builds the More screen: a scrolling column with a profile header, a favourite team and driver
 * card, grouped menu rows and a sign-out button, drawn over a background image. Every row, card
 * and button turns a tap into a MoreAction and passes it to MoreViewModel.setAction. The view
 * model answers through its effects stream, and MoreScreen maps each effect to in-app navigation,
 * a modal, a web view or an analytics call. State flows the other way: stateFlow is collected into
 * a MoreScreenState, whose isLoggedIn flag chooses between the user header with sign-out and the
 * sign-in content. Sign-in is launched for an activity result, and a returned "sign_in_success"
 * extra makes the screen send BackClicked.
 */
package com.calvodex.formulae.main.screens.more

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.buttons.AppButton
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.base.components.DebugOnly
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.compositions.LocalPaddingProvider
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.drivers_radio.navigation.DriversRadioModalDestination
import com.calvodex.formulae.environment_switcher.navigation.EnvironmentSwitcherRoute
import com.calvodex.formulae.live_hub.navigation.LiveHubModalDestination
import com.calvodex.formulae.main.navigation.more.MoreNavigationItem
import com.calvodex.formulae.main.screens.more.items.SignInItemContent
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversDestination
import com.calvodex.formulae.teams_drivers_common.components.favouritesSection
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.navigation.WebViewDestination
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Entry point that wires the view model to the navigators taken from composition locals. It then
 * hands rendering to MoreContent, passing model::setAction as the single click sink. The default
 * hiltViewModel() gives a view model scoped to the nearest ViewModelStoreOwner, so recompositions
 * reuse the same instance.
 */
@Composable
internal fun MoreScreen(
    model: MoreViewModel = hiltViewModel()
) {
    val navigator = LocalFeatureNavigator.current
    val modalNavigator = LocalIntentNavigator.current
    // Each new emission recomposes the screen with the latest MoreScreenState, which drives
    // isLoggedIn, userName and favFollowingList below.
    val state by model.stateFlow.collectAsState()
    // The provided parent must be a ComponentActivity, because the cast throws otherwise. This
    // activity is the Context passed down to actions, and it supplies the leaderboard title
    // string.
    val parentActivity = LocalParentActivity.current as ComponentActivity
    val webViewLauncher = LocalWebViewNavigator.current
    val analytics = LocalAnalytics.current

    // This call sits outside any effect, so it runs on every recomposition and resets the status
    // bar to white each time.
    rememberSystemUiController().setStatusBarColor(AppColors.White)

    // The list order is the order of rows under the "more" header. With six items, ContentItems
    // draws six rows and seven dividers.
    val profItems by rememberUpdatedState(
        listOf(
            MoreItem.AboutItem,
            MoreItem.WaysToWatchItem,
            MoreItem.PartnersItem,
            MoreItem.SsoWelcomeItem,
            MoreItem.TicketsItem,
            MoreItem.StoreItem
        )
    )

    // ScreenOpened goes through the resume callback that HandleLifeCycle receives together with
    // the model, not directly from the composition body.
    HandleLifeCycle(model, onResumeAction = {
        model.setAction(MoreAction.ScreenOpened)
    })
    // The launcher is registered during composition, which is why it is created here and handed to
    // launchModal in the OpenSignIn branch rather than being built when the event arrives.
    val loginResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val data: Intent? = result.data
        // A cancelled result usually has null data. The safe call then yields null, which is not
        // equal to true, so nothing is sent. A missing extra defaults to false with the same
        // outcome. Only an explicit true sends BackClicked.
        if (data?.getBooleanExtra("sign_in_success", false) == true) {
            model.setAction(MoreAction.BackClicked)
        }
    }
    // Each one-off MoreEvent from the view model maps to one of three outlets. navigator.navigate
    // pushes an in-app route, modalNavigator opens a modal destination, and webViewLauncher opens
    // a Uri. Events not listed fall into the else branch and are ignored.
    HandleEffects(model.effects) {
        when (it) {
            MoreEvent.OnEnvironmentSwitcher -> navigator.navigate(EnvironmentSwitcherRoute.MainRoute.instance, false)
            MoreEvent.OpenLiveHub -> modalNavigator.startModal(LiveHubModalDestination(LiveHubModalDestination.LiveHubModalData(0)))
            MoreEvent.OnPartnersOpened -> navigator.navigate(MoreNavigationItem.PartnersItem.instance, false)
            is MoreEvent.OnOpenAbout -> webViewLauncher.launch(false, Uri.parse(it.url))
            is MoreEvent.OnOpenTickets ->
                modalNavigator.startModal(WebViewDestination.MainDestination(DetailModalData("", it.url, false)))
            is MoreEvent.OnOpenStore ->
                modalNavigator.startModal(WebViewDestination.MainDestination(DetailModalData("", it.url, false)))
            MoreEvent.OnSettingsOpened -> navigator.navigate(MoreNavigationItem.PreferencesNotificationsItem.instance, false)
            MoreEvent.OpenMyAccount -> navigator.navigate(MoreNavigationItem.MyAccountItem.instance, false)
            is MoreEvent.OnRulesAndRegulations ->
                modalNavigator.startModal(WebViewDestination.MainDestination(DetailModalData("", it.url, false)))
            is MoreEvent.OnOpenRaceCalendar -> webViewLauncher.launch(false, Uri.parse(it.url))
            is MoreEvent.OnOpenSurvey ->
                modalNavigator.startModal(WebViewDestination.MainDestination(DetailModalData("", it.url, false)))
            MoreEvent.OpenDriversRadio -> modalNavigator.startModal(DriversRadioModalDestination())
            // This branch opens the same welcome destination as OpenSignIn, but with
            // WelcomeModalData(false) and through startModal. No result launcher is attached, so a
            // sign-in finished from here never reaches the sign_in_success check.
            MoreEvent.OpenSsoWelcome -> modalNavigator.startModal(SsoWelcomeModalDestination(SsoWelcomeModalDestination.WelcomeModalData(false)))
            MoreEvent.OpenTeamsAndDrivers -> navigator.navigate(TeamsDriversDestination.TeamsMainRoute, false)
            is MoreEvent.OnOpenLeaderboard -> {
                // This is the only web-view modal whose title comes from string resources. The
                // title is resolved from the activity when the event arrives, and DetailModalData
                // also gets a fourth argument here that the other web modals leave out.
                val title = parentActivity.getString(R.string.more_btn_leaderboards)
                modalNavigator.startModal(WebViewDestination.MainDestination(DetailModalData(title, it.url, false, true)))
            }
            is MoreEvent.OnWaysToWatchClicked ->
                modalNavigator.startModal(WebViewDestination.WaysToWatchDestination(DetailModalData(it.title, it.url, false)))
            MoreEvent.OpenPredictors -> navigator.navigate(MoreNavigationItem.PredictorItem.instance, false)
            is MoreEvent.OnSuccessfulLogin -> analytics.trackSsoLogin(it.userSSOTokenId, it.ssoProviderName)
            // Sign-in is opened for a result so that a successful login can be reported back
            MoreEvent.OpenSignIn -> modalNavigator.launchModal(
                SsoWelcomeModalDestination(SsoWelcomeModalDestination.WelcomeModalData(true)),
                loginResultLauncher
            )
            is MoreEvent.OnOpenTeamDetail -> navigator.navigate(TeamsDriversDestination.TeamDetail(it.id), false)
            is MoreEvent.OnOpenDriverDetail -> navigator.navigate(TeamsDriversDestination.DriverDetail(it.id), false)
            else -> Unit
        }
    }

    HandleScreenTracking {
        // The More screen has no named event; code 4 (next to the launch/sign-in codes 1-3, unused elsewhere) is a guess.
        analytics.trackScreen(AnalyticsEvent2.EventCode4)
    }

    // Every child composable receives the same bound onClick, so all taps on the screen end in
    // model.setAction.
    MoreContent(
        context = parentActivity,
        onClick = model::setAction,
        items = profItems,
        state = state
    )
}

/**
 * Places the user header and then the Settings row, with a grey divider under the header and
 * another under the row. Being a ColumnScope extension, it can only be called inside a Column,
 * such as the one in MoreContent.
 */
@Composable
fun ColumnScope.ProfileSection(context: Context, state: MoreScreenState, onClick: (MoreAction) -> Unit) {
    val item = MoreItem.SettingsItem
    UserHeader(context, state, onClick)
    Divider(color = AppColors.Grey)
    // remember keyed on onClick and item keeps the same click lambda across recompositions, so the
    // button only gets a new callback when either key changes. The other row lists use the same
    // pattern.
    MoreItemRow(
        iconRes = item.iconRes,
        titleRes = item.titleRes,
        enabled = item.enabled,
        onClick = remember(onClick, item) { { onClick(item.action) } }
    )
    Divider(color = AppColors.Grey)
}

/**
 * When logged in, this shows the user name in large thin type and a My Account row. When logged
 * out, it shows SignInItemContent and a 32dp gap. Its callback turns the hasToken flag it reports
 * into AuthClicked, together with the context.
 */
@Composable
fun UserHeader(context: Context, state: MoreScreenState, onClick: (MoreAction) -> Unit) {
    if (state.isLoggedIn) {
        // MyAccount needs a Context, so a new item is built on every composition. Its icon,
        // enabled flag and action are used, but the title always comes from
        // R.string.more_btn_my_account.
        val myAccountItem = MoreItem.MyAccount(context)
        StringText(
            state.userName,
            Modifier
                .background(AppColors.White)
                .padding(start = 16.dp, top = 18.dp)
                .fillMaxWidth(),
            AppColors.Primary,
            28.sp,
            fontWeight = FontWeight.Thin,
            fontFamily = FontFamilies.FeSansMaxi,
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.copy(lineHeight = 22.sp)
        )
        MoreItemRow(
            iconRes = myAccountItem.iconRes,
            titleRes = R.string.more_btn_my_account,
            enabled = myAccountItem.enabled,
            onClick = { onClick(myAccountItem.action) }
        )
    } else {
        SignInItemContent { hasToken ->
            onClick(MoreAction.AuthClicked(context, hasToken))
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * A full-width card whose header row, tapped anywhere, sends SsoTeamsAndDriversClicked. Below the
 * header, favouritesSection renders state.favFollowingList. Its follow-more action sends the same
 * SsoTeamsAndDriversClicked, its edit action sends MyAccountClicked, and item taps are routed
 * through a FollowClickHandler that wraps onClick.
 */
@Composable
fun ColumnScope.TeamAndDriverCard(
    state: MoreScreenState,
    onClick: (MoreAction) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = remember(onClick) { { onClick(MoreAction.SsoTeamsAndDriversClicked) } }),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colors.surface
    ) {
        Column {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the label take all width not used by the arrow and spacers.
                // Together with maxLines = 1 and ellipsis, a long translation is cut off instead
                // of pushing the arrow off the row.
                StringText(
                    stringResource(R.string.your_team_and_driver_text),
                    Modifier
                        .padding(PaddingValues())
                        .weight(1f)
                        .shimmerPlaceholder(false),
                    AppColors.Primary,
                    14.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamilies.FeSansMaxi,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle2
                )
                Spacer(modifier = Modifier.size(12.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = AppColors.Blue
                )
                Spacer(modifier = Modifier.size(2.dp))
            }
            // Each handler is remembered against onClick, so favouritesSection keeps stable
            // callbacks while the screen recomposes for state changes.
            favouritesSection(
                horizontalPadding = 16.dp,
                favFollowingList = state.favFollowingList,
                showFollowMore = true,
                detail = remember(onClick) { FollowClickHandler(onClick) },
                followMore = remember(onClick) { { onClick(MoreAction.SsoTeamsAndDriversClicked) } },
                onEdit = remember(onClick) { { onClick(MoreAction.MyAccountClicked) } }
            )
        }
    }
}

/**
 * Kotlin's uppercase() uses the root locale, so the header is upper-cased the same way whatever
 * the device language is.
 */
@Composable
fun SectionHeader(title: String) {
    StringText(
        title.uppercase(),
        Modifier
            .padding(start = 8.dp)
            .fillMaxWidth(),
        AppColors.Primary,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.subtitle2.copy(
            fontSize = 10.sp,
            fontWeight = FontWeight.Thin,
            fontFamily = FontFamilies.FeSansMini
        )
    )
}

/**
 * Stacks the sections in a fixed order: profile, team card, the "involved" items, the "more"
 * items, debug items, then sign-out when logged in. The LocalPaddingProvider padding applies to
 * the whole Box, so both the background image and the scrolling column sit inside it.
 */
@Composable
fun MoreContent(context: Context,
                onClick: (MoreAction) -> Unit,
                items: List<MoreItem>,
                state: MoreScreenState) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.LightGrey)
            .padding(LocalPaddingProvider.current)
    ) {
        // Background image shown behind the scrollable content
        val localContext = LocalContext.current
        AsyncImage(
            model = ImageRequest.Builder(localContext)
                .crossfade(true)
                .placeholder(R.drawable.ic_background_placeholder)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // matchParentSize sizes the column to the Box without changing the Box's own measurement.
        // Only the column scrolls, so the image behind it stays in place while content taller than
        // the screen moves.
        Column(
            modifier = Modifier
                .matchParentSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ProfileSection(context, state, onClick)
            TeamAndDriverCard(state, onClick)
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader(stringResource(R.string.more_section_header_involved))
            Spacer(modifier = Modifier.height(8.dp))
            MoreItemsSection(onClick)
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader(stringResource(R.string.more_section_header_more))
            Spacer(modifier = Modifier.height(8.dp))
            ContentItems(items, onClick)
            Spacer(modifier = Modifier.height(24.dp))
            DebugSection(onClick)
            // Sign-out appears only for a logged-in state and sends AuthLogoutClicked with the
            // activity context. Logging out flips isLoggedIn and removes this button on the next
            // state.
            if (state.isLoggedIn) {
                AppResourceButtonWithIcon(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.my_account_btn_sign_out).ofText(),
                    backgroundColor = AppColors.White,
                    contentColor = AppColors.Blue,
                    onClick = { onClick(MoreAction.AuthLogoutClicked(context)) }
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Draws a divider above every row and one more after the last row, which gives n+1 dividers for n
 * items. An empty list draws nothing, not even a divider.
 */
@Composable
fun ContentItems(items: List<MoreItem>, onClick: (MoreAction) -> Unit) {
    items.forEachIndexed { index, item ->
        Divider(color = AppColors.Grey)
        MoreItemRow(
            iconRes = item.iconRes,
            titleRes = item.titleRes,
            enabled = item.enabled,
            onClick = remember(onClick, item) { { onClick(item.action) } }
        )

        if (index == items.lastIndex) {
            Divider(color = AppColors.Grey)
        }
    }
}

@Composable
fun MoreItemsSection(onClick: (MoreAction) -> Unit) {
    // The list is rebuilt on each composition because Leaderboard needs the current LocalContext.
    // Two items give three dividers.
    val involvedItems = listOf(
        MoreItem.PredictorsItem,
        MoreItem.Leaderboard(LocalContext.current)
    )
    involvedItems.forEachIndexed { index, item ->
        Divider(color = AppColors.Grey)
        MoreItemRow(
            iconRes = item.iconRes,
            titleRes = item.titleRes,
            enabled = item.enabled,
            onClick = remember(onClick, item) { { onClick(item.action) } }
        )

        if (index == involvedItems.lastIndex) {
            Divider(color = AppColors.Grey)
        }
    }
}

@Composable
fun ColumnScope.DebugSection(onClick: (MoreAction) -> Unit) {
    // SsoWelcomeItem is also in the screen's main list, so that entry appears twice whenever
    // DebugOnly shows its content.
    val debugItems = listOf(
        MoreItem.EnvironmentSwitcherItem,
        MoreItem.LiveRaceCenterItem,
        MoreItem.DriverRadioItem,
        MoreItem.SsoWelcomeItem,
        MoreItem.SsoTeamsAndDriversItem
    )
    // The trailing 24dp spacer sits inside DebugOnly, so the gap disappears together with the
    // section when its content is not shown.
    DebugOnly {
        debugItems.forEachIndexed { index, item ->
            Divider(color = AppColors.Grey)
            MoreItemRow(
                iconRes = item.iconRes,
                titleRes = item.titleRes,
                enabled = item.enabled,
                onClick = remember(onClick, item) { { onClick(item.action) } }
            )

            if (index == debugItems.lastIndex) {
                Divider(color = AppColors.Grey)
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Maps one menu entry onto AppResourceButtonWithIcon with the shared row styling and passes
 * enabled straight through. Both resource ids are plain Ints, and callers pass them as named
 * arguments, which keeps title and icon from being swapped.
 */
@Composable
fun MoreItemRow(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    AppResourceButtonWithIcon(
        text = titleRes.ofResource(),
        modifier = Modifier.fillMaxWidth(),
        fontWeight = FontWeight.W800,
        textSize = 14.sp,
        uppercase = false,
        contentColor = AppColors.Primary,
        icon = iconRes,
        backgroundColor = MaterialTheme.colors.surface,
        enabled = enabled,
        onClick = onClick
    )
}
