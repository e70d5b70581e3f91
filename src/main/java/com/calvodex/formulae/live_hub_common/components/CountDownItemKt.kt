/*
 * Shows a countdown to a target time as a centered two-line label, with formatted numbers above
 * their unit names. CountDownItem gets an observable Countdown from rememberCountDown and watches
 * each new value, calling onClick when the value reports empty. Rendering passes from
 * CountDownItem through CountDownRow to CountDownLabel. The label's width comes from the numbers
 * text size multiplied by the countdown's own width value.
 */
package com.calvodex.formulae.live_hub_common.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.FullyInlinedText
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.live_hub_common.entitity.Countdown
import com.calvodex.formulae.live_hub_common.entitity.CountDownStyle
import com.calvodex.formulae.live_hub_common.entitity.CountDownTextProperties

/**
 * Countdown item that triggers onClick if target time is reached
 *
 * @param targetTime Target time to count down to
 * @param type Countdown type
 * @param textProperties Text styling properties
 * @param onClick Callback invoked when the countdown reaches the target time
 */
@Composable
fun CountDownItem(
    targetTime: Long,
    type: CountDownStyle,
    textProperties: CountDownTextProperties = CountDownTextProperties(),
    onClick: () -> Unit = EmptyCallback
) {
    // Create countdown state
    val countdownState = rememberCountDown(
        clockType = type,
        targetTime = targetTime,
    )

    // Delegating to the State means each read subscribes to updates, so new values cause
    // recomposition and change the effect key below.
    val countdown by countdownState

    // Trigger onClick when countdown reaches target time
    LaunchedEffect(countdown) {
        // The effect restarts only when the countdown value changes. onClick therefore fires once
        // for each distinct empty value, including on first composition if the countdown is
        // already empty.
        if (countdown.isEmpty()) {
            onClick()
        }
    }
    CountDownRow(
        countdown = countdown,
        textProperties = textProperties,
    )
}

@Composable
private fun CountDownRow(
    countdown: Countdown,
    textProperties: CountDownTextProperties,
) {
    Row(
        modifier = Modifier
    ) {
        Spacer(modifier = Modifier.width(1.dp))
        CountDownLabel(
            countdown = countdown,
            textProperties = textProperties,
        )
    }
}

@Composable
private fun CountDownLabel(
    countdown: Countdown,
    textProperties: CountDownTextProperties,
) {
    val numberStr = countdown.format()
    // A DateTime countdown uses all four unit names. A Time countdown drops the day and keeps
    // hour, minute and second through takeLast(3). The chosen names are joined with single spaces
    // into one line.
    val labelStr = listOf(
        stringResource(R.string.countdown_day),
        stringResource(R.string.countdown_hour),
        stringResource(R.string.countdown_minute),
        stringResource(R.string.countdown_second),
    ).run {
        when (countdown) {
            is Countdown.DateTime -> this
            is Countdown.Time -> takeLast(3)
        }
    }.joinToString(" ")

    // The product of the numbers text size and countdown.width is converted to Dp with the current
    // density. This fixes the label's width to the countdown's size rather than letting it follow
    // its text.
    val width = with(LocalDensity.current) {
        (textProperties.numbersTextSize * countdown.width).toDp()
    }
    // The numbers go on the first line at the base size. The unit names go after the newline with
    // a smaller W500 span, which is why maxLines is 2.
    val annotatedLabel =
        buildAnnotatedString {
            append(numberStr)
            append("\n")
            withStyle(
                SpanStyle(
                    fontSize = densityScaledSize(textProperties.labelsTextSize),
                    fontWeight = FontWeight.W500,
                )
            ) { append(labelStr) }
        }
    // The numbers size is passed as the base text size and the labels size as the minimum text
    // size.
    FullyInlinedText(
        modifier = Modifier.width(width).padding(top = 4.dp),
        text = annotatedLabel,
        textSize = densityScaledSize(textProperties.numbersTextSize),
        textColor = AppColors.White,
        fontFamily = FontFamilies.FeSansMini,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        minTextSize = densityScaledSize(textProperties.labelsTextSize),
        maxLines = 2,
    )
}
