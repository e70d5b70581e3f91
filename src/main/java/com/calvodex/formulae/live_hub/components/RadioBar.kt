/*
 * Builds the driver-radio top bar. RadioTopBar picks colours from the race state, builds a
 * ConstraintSet over three layout ids using the constraint classes, and places a chevron, a title
 * and the radio controls inside a TopAppBar. RadioControls switches between a call-to-action
 * button and a player row, depending on whether a driver name is present. No state is held here:
 * isPlaying and driverName come from the caller, and every click is forwarded to the callbacks
 * passed into RadioTopBar.
 */
package com.calvodex.formulae.live_hub.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.core.view.WindowCompat
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.sports_domain.entity.RaceState

@Composable
fun RadioTopBar(
    raceState: RaceState?,
    height: Dp = 44.dp,
    isPlaying: Boolean = false,
    driverName: String? = "",
    onClose: () -> Unit,
    onOpenRadio: () -> Unit,
    onNextDriverRadio: () -> Unit,
    onPlayStopRadio: (Boolean) -> Unit
) {

    // These strings link each ConstraintSet reference to the child carrying the same layoutId, so
    // renaming one side without the other breaks that link.
    val navId = "navId"
    val titleId = "titleId"
    val actionId = "actionId"

    // Only OnSession counts as live. Null or any other state gets the blue/white scheme, and the
    // same test hides the title and controls through PlayConstraint and ArrowConstraint.
    val isLive = raceState is RaceState.SessionState.OnSession
    val backgroundColor = if (isLive) AppColors.Cyan else AppColors.Blue
    val mainColor = if (isLive) AppColors.DarkBlue else AppColors.White
    // The cast throws ClassCastException if the provided parent is not a ComponentActivity.
    // setDecorFitsSystemWindows(true) runs on every composition and keeps the window content
    // inside the system bars.
    val parentActivity = LocalParentActivity.current as ComponentActivity
    WindowCompat.setDecorFitsSystemWindows(parentActivity.window, true)

    // The chevron and title reference each other: the chevron ends at the title's start and the
    // title starts 16dp after the chevron's end. The controls run from the title's end to the
    // parent's end.
    val constraintSet = ConstraintSet {
        val navRef = createRefFor(navId)
        val titleRef = createRefFor(titleId)
        val actionRef = createRefFor(actionId)
        constrain(navRef, AnchorConstraint(titleRef))
        constrain(titleRef, PlayConstraint(navRef, raceState))
        constrain(actionRef, ArrowConstraint(titleRef, raceState))
    }

    TopAppBar(
        modifier = Modifier.height(height),
        backgroundColor = backgroundColor,
        contentColor = AppColors.White,
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        ConstraintLayout(
            constraintSet = constraintSet,
            modifier = Modifier.fillMaxSize()
        ) {
            ChevronButton(
                layoutId = navId,
                color = mainColor,
                onClick = onClose
            )
            // The 10dp bottom padding lifts the text within its vertically centred slot.
            Text(
                modifier = Modifier
                    .padding(
                        bottom = 10.dp,
                        start = 8.dp
                    )
                    .layoutId(titleId),
                text = stringResource(id = R.string.driver_radio_toolbar),
                color = mainColor,
                style = MaterialTheme.typography.h5,
                textAlign = TextAlign.Start
            )
            // A null driverName becomes an empty string, which makes RadioControls show only the
            // call-to-action button.
            RadioControls(
                modifier = Modifier.layoutId(actionId),
                text = driverName.orEmpty(),
                isPlaying = isPlaying,
                color = backgroundColor,
                onPrimary = onOpenRadio,
                onSecondary = onNextDriverRadio,
                onPlayStop = onPlayStopRadio
            )
        }
    }
}

/**
 * Example: with text "A", it shows the player, the next-driver button and an unlabelled primary
 * button. With text "", it shows only the primary button, labelled driver_radio_cta.
 */
@Composable
internal fun RadioControls(
    modifier: Modifier,
    text: String,
    isPlaying: Boolean,
    color: Color,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onPlayStop: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The player and the next-driver button both need a driver name to be meaningful.
        if (text.isNotEmpty()) {
            DriverRadioPlayer(
                text = text,
                color = color,
                isPlaying = isPlaying,
                onPlayStop = onPlayStop
            )
            RadioActionButton(
                onClick = onSecondary,
                color = color,
                icon = R.drawable.ic_play_next
            )
        }
        // Without a driver the button shows the call-to-action label instead
        val ctaText = if (text.isEmpty()) stringResource(id = R.string.driver_radio_cta) else null
        RadioActionButton(
            onClick = onPrimary,
            text = ctaText,
            color = color
        )
    }
}

/**
 * The layoutId is set on the IconButton itself, the direct ConstraintLayout child, so the chevron
 * receives the navId constraints. The icon has no content description, so accessibility services
 * read no label.
 */
@Composable
internal fun ChevronButton(
    layoutId: String,
    color: Color,
    onClick: () -> Unit
) {
    // This size is shared by the button and the icon, so the icon fills the button's bounds.
    val iconSize = 24.dp
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .layoutId(layoutId)
            .size(iconSize)
            .padding(start = 0.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_down_wide),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = color
        )
    }
}
