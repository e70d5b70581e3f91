/*
 * Draws two small controls for the live hub: a pill-shaped play/stop toggle and a circular icon
 * badge, both 32dp tall with a 2dp white outline. The toggle keeps no state of its own. It renders
 * whatever isPlaying it is given and reports the opposite value through onToggle, so the caller
 * must store that value and pass it back for the button to change.
 */
package com.calvodex.formulae.live_hub.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText as AppText
import com.calvodex.formulae.common.extensions.paddingIf as conditionalPadding
import com.calvodex.formulae.common.extensions.rememberDefaultButtonColors as noElevation
import com.calvodex.formulae.common_resources.theme.AppColors.Cyan
import com.calvodex.formulae.common_resources.theme.AppColors.White
import com.calvodex.formulae.common_resources.theme.AppColors.Translucent

/**
 * The color parameter tints the play icon, the stop icon and the playing text; the stopped text
 * always uses White.
 */
@Composable
fun PlayStopButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Cyan,
    isPlaying: Boolean,
    onToggle: (Boolean) -> Unit,
    @DrawableRes stopIcon: Int = R.drawable.ic_stop,
    @DrawableRes playIcon: Int = R.drawable.ic_play_fill
) {
    // A click sends the negated flag, e.g. isPlaying=false calls onToggle(true). The colors invert
    // between states: stopped is white content on Translucent, playing is Translucent content on a
    // white fill. Zero horizontal content padding lets the row use the full 78dp width.
    OutlinedButton(
        onClick = { onToggle(!isPlaying) },
        modifier = modifier
            .height(32.dp)
            .width(78.dp),
        elevation = noElevation(),
        shape = RoundedCornerShape(100),
        border = BorderStroke(2.dp, White),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = if (isPlaying) White else Translucent,
            contentColor = if (isPlaying) Translucent else White
        ),
        contentPadding = PaddingValues(horizontal = 0.dp)
    ) {
        // Only one icon is visible at a time, so the play icon sits left of the text while
        // stopped. With no exit transition the hidden icon vanishes at once, and only its
        // appearance animates; the offset of minus its width slides it in from the left.
        AnimatedVisibility(
            visible = !isPlaying,
            enter = slideInHorizontally(initialOffsetX = { -it }),
            exit = ExitTransition.None
        ) {
            Icon(
                painter = painterResource(playIcon),
                contentDescription = "play",
                tint = color,
                modifier = Modifier.size(14.dp)
            )
        }
        // weight(1f) gives the text whatever width the visible icon leaves. Longer labels are cut
        // to one line with an ellipsis. Alignment and padding follow the icon's side:
        // start-aligned while stopped, end-aligned while playing.
        AppText(
            text = text.toUpperCase(LocaleList.current),
            modifier = Modifier
                .alignByBaseline()
                .conditionalPadding(isPlaying, end = 4.dp)
                .conditionalPadding(!isPlaying, start = 4.dp)
                .weight(1f),
            color = if (isPlaying) color else White,
            textAlign = if (isPlaying) TextAlign.End else TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.button,
        )
        // The stop icon appears after the text while playing and slides in with the library's
        // default horizontal offset.
        AnimatedVisibility(
            visible = isPlaying,
            enter = slideInHorizontally(),
            exit = ExitTransition.None
        ) {
            Icon(
                painter = painterResource(stopIcon),
                contentDescription = "stop",
                tint = color,
                modifier = Modifier.size(14.dp)
            )
        }
    }
}

/**
 * Shows a decorative drawable inside a white circular outline, sized to match the toggle's height.
 */
@Composable
fun LiveHubIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
) {
    // aspectRatio(1f) turns the 32dp height into an equal width, so the circle border stays round.
    Box(
        modifier = modifier
            .height(32.dp)
            .aspectRatio(1f)
            .border(2.dp, White, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription leaves this icon without a label for accessibility services.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = White,
            modifier = Modifier
                .size(16.dp)
        )
    }
}
