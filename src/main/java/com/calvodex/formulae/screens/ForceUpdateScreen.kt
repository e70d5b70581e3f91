/*
 * Shows a full-screen prompt asking the user to update the app, and opens the store listing when
 * they act on it. ForceUpdateScreen gets the view model, records a screen view, and renders
 * ForceUpdateContent with setAction as its action sink. The button's click goes through
 * ActionDispatcher, which sends UpdateClicked to that sink. NavigateToPlayStore effects from the
 * model are handled here by starting a store intent, and OpenPlayStoreAction with the web view
 * launcher is used when no activity can handle it.
 */
package com.calvodex.formulae.screens

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.base.compositions.LocalModalNavigator
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator

@Composable
fun ForceUpdateScreen(model: ForceUpdateViewModel = hiltViewModel()) {
    // The web view launcher is used only by the fallback path, while the modal navigator's context
    // starts the store activity.
    val webViewLauncher = LocalWebViewNavigator.current
    val externalNavigator = LocalModalNavigator.current
    val analytics = LocalAnalytics.current
    // Only NavigateToPlayStore is acted on, and every other effect falls through to Unit and is
    // ignored.
    HandleEffects(model.effects) { effect ->
        when (effect) {
            is ScreenEvent.NavigateToPlayStore -> {
                // Open the Play Store app to perform the update
                val appPackageName = "com.calvodex.formulae"
                // The market scheme targets a store app rather than a web page, so startActivity
                // throws ActivityNotFoundException on a device with no activity registered for it.
                val uri = Uri.parse("market://details?id=$appPackageName")
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    // Open the store in a separate task and keep it out of the history.
                    addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT,
                    )
                }

                // Only ActivityNotFoundException is caught, so any other exception from
                // startActivity propagates out of the effect handler.
                try {
                    externalNavigator.context.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                    // Handle exception if Play Store is not available
                    OpenPlayStoreAction(webViewLauncher, effect).invoke()
                }
            }
            else -> Unit
        }
    }

    // The key is Unit, a value that never changes, so recomposition never hands the tracker a new
    // key.
    HandleScreenTracking(key = Unit) {
        analytics.trackScreen(AnalyticsEvent2.EventCode31)
    }

    // The bound reference model::setAction is equal across recompositions for the same model,
    // which keeps the remember key below stable.
    ForceUpdateContent(onAction = model::setAction)
}

@Composable
fun ForceUpdateContent(
    modifier: Modifier = Modifier,
    onAction: (ForceUpdateAction) -> Unit,
) {
    // The scaffold's content padding is applied to the box, so the background and decoration stay
    // inside the area the scaffold reserves.
    Scaffold(
        content = {

            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(it)
                    .background(AppColors.SecondaryGradient)
            ) {
                // matchParentSize sizes the decoration to the box without changing the box's size,
                // and because it is the first child it is drawn beneath the column, with Crop
                // filling the area and trimming any overflow.
                Image(
                    painter = painterResource(R.drawable.ic_splash_decoration),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop,
                )
                Column(
                    modifier = modifier
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The weights 0.2 and 1 split the column's leftover height 1 to 5, so with
                    // 300dp left over the top gap gets 50dp and the gap above the button gets
                    // 250dp, keeping the button near the bottom.
                    Spacer(Modifier.weight(0.2f))
                    // The offset shifts the logo 8dp left when drawn but leaves its 150dp layout
                    // slot in place, so the text below does not move.
                    Image(
                        painter = painterResource(R.drawable.bacground_formula_e),
                        contentDescription = null,
                        modifier = modifier
                            .width(150.dp)
                            .offset(x = -(8).dp),
                        alignment = Alignment.CenterStart,
                    )

                    // Copying the local style keeps its other fields and only raises the line
                    // height to 50sp for this 40sp header.
                    Text(
                        text = stringResource(R.string.force_update_header),
                        color = AppColors.White,
                        fontSize = 40.sp,
                        fontWeight = FontWeight.ExtraLight,
                        fontFamily = FontFamilies.FeSansMaxi,
                        textAlign = TextAlign.Start,
                        style = LocalTextStyle.current.copy(lineHeight = 50.sp),
                    )

                    Spacer(Modifier.height(32.dp))

                    StringText(
                        text = stringResource(R.string.force_update_message),
                        color = AppColors.White,
                        style = MaterialTheme.typography.subtitle2.copy(
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamilies.FeSansMidi,
                        ),
                    )

                    Spacer(Modifier.weight(1f).height(24.dp))

                    // remember keeps one ActionDispatcher while onAction stays equal and builds a
                    // new one when a different callback arrives.
                    AppResourceButtonWithIcon(
                        text = ofResource(R.string.force_update_button),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        backgroundColor = AppColors.Blue,
                        onClick = remember(onAction) { ActionDispatcher(onAction) }
                    )
                }
            }
        },
    )
}
