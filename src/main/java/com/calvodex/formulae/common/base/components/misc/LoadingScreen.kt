/*
 * Shows a full-size loading overlay with a title and a spinner, optionally held back by a delay.
 * LoadingScreen keeps a remembered flag, and a LaunchedEffect keyed on hasDelay sets it once the
 * delay ends. The flag is passed to LoadingScreenContent as showContent. The Box is laid out on
 * every composition, but its text and indicator are drawn only when that flag is true. canTouch is
 * forwarded as hasBackground.
 */
package com.calvodex.formulae.common.base.components.misc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common.extensions.consumeTouches
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier,
    hasDelay: Long = 1000,
    indicatorColor: Color = AppColors.Blue,
    textColor: Color = AppColors.DarkBlue,
    backgroundColor: Color = MaterialTheme.colors.background,
    canTouch: Boolean = true
) {
    // Starts true only when hasDelay is 0, so content appears on the first frame; with the default
    // 1000 it starts false and flips after one second.
    var delayFinished = remember { mutableStateOf(if (hasDelay != 0L) false else true) }
    // The content is only shown once the delay has elapsed
    LaunchedEffect(hasDelay) {
        // The flow emits a single Unit after the delay, and collecting it sets the flag. If the
        // composable leaves composition before then, the effect's coroutine is cancelled and the
        // flag stays false.
        flow {
            delay(hasDelay)
            emit(Unit)
        }.collect {
            delayFinished.value = true
        }
    }


    // canTouch only decides whether the background colour is applied; the overlay's size and touch
    // modifier are the same either way.
    LoadingScreenContent(
        modifier = modifier,
        showContent = delayFinished.value,
        indicatorColor = indicatorColor,
        textColor = textColor,
        backgroundColor = backgroundColor,
        hasBackground = canTouch
    )
}


@Composable
fun LoadingScreenContent(
    modifier: Modifier = Modifier,
    showContent: Boolean,
    indicatorColor: Color = AppColors.Blue,
    textColor: Color = AppColors.DarkBlue,
    backgroundColor: Color = MaterialTheme.colors.background,
    hasBackground: Boolean = true
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .consumeTouches()
            .composeIf(hasBackground) {
                background(backgroundColor)
            },
        contentAlignment = Alignment.Center
    ) {
        // While this is false the Box still fills the space and keeps its modifiers; only the
        // children are left out.
        if (showContent) {
            Column {

                // Centred within the Column, whose width is the wider of the title and the
                // spinner.
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.loading_screen_title),
                    fontFamily = FontFamilies.FeSansMaxi,
                    fontSize = 18.sp,
                    lineHeight = 22.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = textColor
                )

                Spacer(Modifier.height(16.dp))

                CircularProgressIndicator(
                    color = indicatorColor,
                )

            }
        }
    }
}
