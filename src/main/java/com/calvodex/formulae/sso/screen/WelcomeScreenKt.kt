/*
 * Draws the full-screen welcome page: a greeting with the user's name, an introductory title, five
 * icon-labelled messages and a button at the bottom. The system back press is swallowed, so the
 * button, which calls onClose, is the only way out, and the caller decides what leaving means. The
 * screen view is reported through HandleScreenTracking, using the analytics instance taken from
 * the composition. Every visible text comes from string resources.
 */
package com.calvodex.formulae.sso.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.items.showIconLabel
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * userName is formatted into the header title string. onClose runs on every click of the bottom
 * button.
 */
@Composable
fun WelcomeScreen(
    userName: String,
    onClose: () -> Unit
) {
    // Swallow the system back press on this screen
    BackHandler {
    }
    // Read from the CompositionLocal during composition, so the tracking lambda below uses
    // whichever analytics instance is provided above this screen.
    val analytics = LocalAnalytics.current
    // The composable body reruns on every recomposition, so the Welcome screen event goes through
    // HandleScreenTracking instead of being sent directly from here.
    HandleScreenTracking {
        analytics.trackScreen(AnalyticsEvent2.EventCode37)
    }
    // innerPadding is applied before the white background, so the background fills only the padded
    // area and not the Scaffold's inset region.
    Scaffold { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(AppColors.White)
        ) {
            // Content stacks from the top. The weighted spacer before the button takes up the
            // leftover height, which pushes the button to the bottom edge.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title resource takes userName as a format argument. Both header lines share
                // font, size and line height, so they read as one heading in two colours.
                Text(
                    text = stringResource(id = R.string.welcome_header_title, userName),
                    color = AppColors.DarkBlue,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.FeSansMaxi,
                    textAlign = TextAlign.Start,
                    style = LocalTextStyle.current.copy(lineHeight = 32.sp)
                )
                Text(
                    text = stringResource(id = R.string.welcome_header_subtitle),
                    color = AppColors.Blue,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.FeSansMaxi,
                    textAlign = TextAlign.Start,
                    style = LocalTextStyle.current.copy(lineHeight = 32.sp)
                )
                // Each block down to the button is separated by the same fixed 24 dp gap.
                Spacer(modifier = Modifier.height(24.dp))
                StringText(
                    text = stringResource(id = R.string.welcome_message_title),
                    color = AppColors.Primary,
                    style = MaterialTheme.typography.subtitle2.copy(
                        fontFamily = FontFamilies.FeSansMidi,
                        fontWeight = FontWeight.Medium
                    )
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The five messages use the same icon and label colours and differ only in the
                // string resource they show.
                showIconLabel(
                    resId = R.string.welcome_message_first,
                    iconColor = AppColors.Blue,
                    labelColor = AppColors.Primary
                )
                Spacer(modifier = Modifier.height(24.dp))
                showIconLabel(
                    resId = R.string.welcome_message_second,
                    iconColor = AppColors.Blue,
                    labelColor = AppColors.Primary
                )
                Spacer(modifier = Modifier.height(24.dp))
                showIconLabel(
                    resId = R.string.welcome_message_third,
                    iconColor = AppColors.Blue,
                    labelColor = AppColors.Primary
                )
                Spacer(modifier = Modifier.height(24.dp))
                showIconLabel(
                    resId = R.string.welcome_message_fourth,
                    iconColor = AppColors.Blue,
                    labelColor = AppColors.Primary
                )
                Spacer(modifier = Modifier.height(24.dp))
                showIconLabel(
                    resId = R.string.welcome_message_fifth,
                    iconColor = AppColors.Blue,
                    labelColor = AppColors.Primary
                )
                // weight(1f) gives this spacer whatever height the Column has left, so the button
                // sits at the bottom. When the content already fills the screen, the leftover
                // height is zero.
                Spacer(modifier = Modifier
                    .weight(1f)
                    .height(24.dp))
                // Spans the full width at a fixed 40 dp height. The click only forwards to
                // onClose, so the caller handles navigation.
                AppResourceButtonWithIcon(
                    text = R.string.welcome_button.ofResource(),
                    contentColor = AppColors.White,
                    backgroundColor = AppColors.Blue,
                    onClick = {
                        onClose()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                )
            }
        }
    }
}
