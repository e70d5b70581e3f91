/*
 * Renders the onboarding launch screen and turns button taps and back presses into LaunchAction
 * values passed to the view model's setAction. Effects from the view model come back through
 * HandleEffects. The two login effects record an SSO login with the analytics tracker. A completed
 * login or EffectNone then opens the main activity with any deeplink from the host activity's
 * intent, while OpenFillAccountFlow starts the SSO welcome modal. LaunchScreen reads its
 * navigators, activity, analytics tracker and deeplink handler from composition locals, so
 * providers for all of them must be present above it. LaunchContent and SkipButton only lay out
 * the UI and forward taps to the onAction callback they are given.
 */
package com.calvodex.formulae.onboarding.screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.compose.BackHandler
import androidx.hilt.navigation.compose.hiltViewModel

import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.buttons.AppResourceTextButton
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalModalNavigator
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.navigation.ExternalNavigator
import com.calvodex.formulae.common.items.ResourceTextItem
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.push_notifications.components.LocalDeeplinkHandler
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination

/**
 * @param viewModel LaunchViewModel
 */
@Composable
fun LaunchScreen(
    viewModel: LaunchViewModel = hiltViewModel()
) {
    //get authorization external fragment nav:
    val externalNavigator = LocalModalNavigator.current

    //get current activity:
    val activity = LocalParentActivity.current

    //get analytics tracker:
    val analyticsTracker = LocalAnalytics.current

    //get links parser:
    val pushLinksParser = LocalDeeplinkHandler.current

    //get navigation controller:
    val navController = LocalIntentNavigator.current

    // Sends BackPressed to the viewModel on back press
    BackHandler(
        onBack = {
            viewModel.setAction(LaunchAction.BackPressed)
        }
    )

    // Each effect the view model emits is handled here. OnSuccessfulLogin and EffectNone both end
    // by opening the main activity and differ only in whether a login is tracked first.
    HandleEffects(viewModel.effects) {
        when (it) {
            is LaunchEffect.OnSuccessfulLogin -> {
                // The token ID and provider name carried by the effect go unchanged into the SSO
                // login event. Tracking runs before the navigation call below, and the
                // OpenFillAccountFlow branch repeats the same call.
                analyticsTracker.trackSsoLogin(
                    ssoId = it.userSSOTokenId,
                    ssoProvider = it.ssoProviderName
                )
                // The deeplink is extracted from the intent that started the host activity, so a
                // link that launched the app is handed on to the main activity.
                ExternalNavigator.openMainActivity(externalNavigator, pushLinksParser.extractDeeplink(activity.intent))
            }
            is LaunchEffect.EffectNone -> {
                // No login is tracked on this path, but the main activity opens with the same
                // deeplink handling as after a successful login.
                ExternalNavigator.openMainActivity(externalNavigator, pushLinksParser.extractDeeplink(activity.intent))
            }
            is LaunchEffect.OpenFillAccountFlow -> {
                analyticsTracker.trackSsoLogin(
                    ssoId = it.userSSOTokenId,
                    ssoProvider = it.ssoProviderName
                )
                // This branch uses the intent navigator to start a modal over the current flow,
                // not the modal navigator used for the main activity in the other branches.
                navController.startModal(
                    SsoWelcomeModalDestination(
                        SsoWelcomeModalDestination.WelcomeModalData(false)
                    )
                )
            }
            // The effect value is nullable, so this branch keeps the when exhaustive, and a null
            // effect does nothing.
            null -> Unit
        }
    }

    //track analytics login screen event:
    HandleScreenTracking {
        // The screen-view event is sent through HandleScreenTracking rather than directly in the
        // composable body.
        analyticsTracker.trackScreen(AnalyticsEvent2.EventCode1)
    }

    // The host activity is passed as the Context, so every AuthClicked carries an activity context
    // for the SSO flow. setAction is passed as a method reference, so the layout composables never
    // see the view model.
    LaunchContent(
        context = activity,
        onAction = viewModel::setAction
    )
}

/**
 * @param modifier Modifier
 * @param onAction (Action) -> Unit
 */
@Composable
fun LaunchContent(
    context: Context,
    modifier: Modifier = Modifier,
    onAction: (LaunchAction) -> Unit
) {
    // The Scaffold's content padding is applied to the Box below, so nothing is drawn under the
    // areas the Scaffold reserves.
    Scaffold {
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(it)
                .background(AppColors.White)
        ) {
            // The decoration is drawn first, so it sits behind the column and the skip button. It
            // is sized to the Box and cropped to cover it whatever its aspect ratio. It has a null
            // content description, so accessibility services treat it as decorative.
            Image(
                painter = painterResource(id = R.drawable.ic_splash_decoration),
                modifier = Modifier.matchParentSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // The column scrolls vertically, so the text and both buttons stay reachable when the
            // screen is too short to show them all at once.
            Column(
                modifier = modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(modifier = Modifier.weight(0.4f))
                Spacer(modifier = Modifier.height(24.dp))
                // The column adds 16dp of horizontal padding, and the -8dp x offset moves the logo
                // back, leaving it 8dp from the Box's left edge.
                Image(
                    painter = painterResource(id = R.drawable.bacground_formula_e),
                    modifier = modifier
                        .width(150.dp)
                        .offset(x = (-8).dp),
                    contentDescription = null,
                    alignment = Alignment.CenterStart
                )

                // Join community
                Text(
                    text = stringResource(R.string.launch_join_community),
                    color = AppColors.Primary,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.FeSansMaxi,
                    textAlign = TextAlign.Start,
                    style = LocalTextStyle.current.copy(
                        lineHeight = 48.sp
                    ),
                )

                // Five ResourceTextItem rows follow, 20dp apart, and each is given
                // AppColors.Primary for both of its colour arguments.
                Spacer(modifier = Modifier.height(24.dp))
                // First line
                ResourceTextItem(R.string.launch_text_first, AppColors.Primary, AppColors.Primary)
                Spacer(modifier = Modifier.height(20.dp))
                // Second line
                ResourceTextItem(R.string.launch_text_second, AppColors.Primary, AppColors.Primary)
                Spacer(modifier = Modifier.height(20.dp))
                // Third line
                ResourceTextItem(R.string.launch_text_third, AppColors.Primary, AppColors.Primary)
                Spacer(modifier = Modifier.height(20.dp))
                // Fourth line
                ResourceTextItem(R.string.launch_text_fourth, AppColors.Primary, AppColors.Primary)
                Spacer(modifier = Modifier.height(20.dp))
                // Fifth line
                ResourceTextItem(R.string.launch_text_fifth, AppColors.Primary, AppColors.Primary)
                Spacer(modifier = Modifier.weight(1f).height(24.dp))
                // Both auth buttons send AuthClicked with the same context. Create Account sends
                // isSignIn = false, and the outlined Sign in button (filled = false) sends true.
                Spacer(modifier = Modifier.height(24.dp))
                // Create Account button
                AppResourceTextButton(
                    text = R.string.launch_create_account.ofResource(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    onClick = {
                        onAction(LaunchAction.AuthClicked(context, false))
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Sign in button
                AppResourceTextButton(
                    text = R.string.launch_login.ofResource(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    filled = false,
                    onClick = {
                        onAction(LaunchAction.AuthClicked(context, true))
                    }
                )
                // This spacer keeps 24dp of space under the Sign in button when the column is
                // scrolled to its end.
                Spacer(modifier = Modifier.height(24.dp))
            }
            // SkipButton is the last child of the Box, so it draws above the decoration and the
            // column. Its BoxScope receiver lets it align itself to the top-end corner.
            SkipButton(onAction = onAction)
        }
    }
}

/**
 * @param onAction (LaunchAction) -> Unit
 */
@Composable
fun BoxScope.SkipButton(onAction: (LaunchAction) -> Unit) {
    // The string is read here, outside the semantics block, because stringResource is composable
    // and cannot be called inside that lambda.
    val skipText = stringResource(R.string.launch_skip)
    androidx.compose.material.Button(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .statusBarsPadding()
            .semantics(mergeDescendants = true) {
                contentDescription = skipText
                // The accessibility click action sends SkipClicked, just like the button's onClick
                // below. It returns true to report the action as handled.
                onClick {
                    onAction(LaunchAction.SkipClicked)
                    true
                }
            }
            .padding(
                top = 9.dp,
                end = 16.dp,
            ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.White,
            disabledBackgroundColor = Color.White,
            disabledContentColor = Color.White
        ),
        shape = RoundedCornerShape(
            size = 8.dp
        ),
        onClick = { onAction(LaunchAction.SkipClicked) },
        contentPadding = PaddingValues(
            horizontal = 11.dp,
            vertical = 6.dp
        ),
    ) {
        // The label shows the same skip string, styled from the theme's h3 with the colour forced
        // to white and the size to 15sp.
        Text(
            text = stringResource(R.string.launch_skip),
            style = MaterialTheme.typography.h3.copy(
                color = Color.White,
                fontSize = 15.sp
            )
        )
    }
}
