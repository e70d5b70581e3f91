/*
 * Shows a splash screen and moves away from it when the view model emits effects. SplashScreen
 * reads a navigator, the parent activity and a deeplink handler from composition locals. It
 * collects the model's effects through HandleEffects and maps each event to a navigation call
 * while it draws SplashLayout. SplashLayout sets the status bar color, fills the screen with a
 * background color and a cropped decoration image, and centers a white-tinted logo drawn by
 * SplashLogo.
 */
package com.calvodex.formulae.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.navigation.ExternalNavigator
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.extensions.toNavigator
import com.calvodex.formulae.common.utils.HandleEffects
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.navigation.NavigationRoute
import com.calvodex.formulae.onboarding.navigation.OnboardingRoute
import com.calvodex.formulae.push_notifications.components.LocalDeeplinkHandler

import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun SplashScreen(
    model: SplashScreenViewModel = hiltViewModel()
) {

    // Only the Refresh branch uses this converted context, together with the activity and deeplink
    // handler read below.
    val context = LocalContext.current.toNavigator()
    val navigator = LocalFeatureNavigator.current
    val activity = LocalParentActivity.current
    val deeplink = LocalDeeplinkHandler.current
    // Each event leads to exactly one destination; Retry and Dismiss both navigate with
    // popUpToCurrent set, and Refresh opens whatever deeplink the handler extracts.
    HandleEffects(model.effects) {
        when (it) {
            ScreenEvent2.Retry.INSTANCE -> navigator.navigate(OnboardingRoute.OnboardingMainRoute, popUpToCurrent = true)
            ScreenEvent2.Dismiss.INSTANCE -> navigator.navigate(NavigationRoute.ForceUpdateRoute, popUpToCurrent = true)
            ScreenEvent2.Refresh.INSTANCE -> ExternalNavigator.openMainActivity(context, deeplink.extractDeeplink(activity.intent))
        }
    }

    // The layout is drawn no matter what; leaving the screen happens only through the effect
    // handler above.
    SplashLayout()
}


@Composable
fun SplashLayout() {
    val systemUiController = rememberSystemUiController()
    // This runs on each composition of SplashLayout, so the status bar color is set again whenever
    // the layout recomposes.
    systemUiController.setStatusBarColor(
        color = Color(0xFF0000FF),
    )

    // This value is passed to SplashLogo as h, so with w = 50 the logo asks for 812.dp of height
    // and 50.dp of width.
    val screenHeight = 812f
    // An empty clearAndSetSemantics block hides the Box and all its children from accessibility
    // services, so neither image gives a description.
    val semanticsModifier = Modifier.fillMaxSize()
        .background(color = AppColors.Blue)
        .clearAndSetSemantics {}

    Box(
        modifier = semanticsModifier,
    ) {
        // matchParentSize fits the decoration to the Box without changing how the Box is measured,
        // and Crop scales the image to cover that area and clips what spills over.
        Image(
            painter = painterResource(id = R.drawable.ic_splash_decoration),
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
            contentDescription = null
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Middle content section of logo

            SplashLogo(
                h = screenHeight,
                w = 50f,
                drawable = R.drawable.ic_main_logo_color,
            )
        }
    }
}

/**
 * Draws the drawable at a fixed size in dp taken from h and w, tinted white.
 */
@Composable
fun SplashLogo(
    h: Float,
    w: Float,
    drawable: Int,
) {
    Image(
        painter = painterResource(id = drawable),
        modifier = Modifier.composed {
            // wrapContentSize drops the minimum constraints, while size still stays within the
            // incoming maximum. So on a screen shorter than 812.dp the height is held to the space
            // available, and FillHeight scales the drawable to that height.
            wrapContentSize()
                .size(
                    height = h.dp,
                    width = w.dp
                )
        },
        contentDescription = null,
        contentScale = ContentScale.FillHeight,
        colorFilter = ColorFilter.tint(Color.White)
    )
}
