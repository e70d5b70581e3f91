package com.calvodex.formulae.live_hub.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.rememberDefaultButtonColors
import com.calvodex.formulae.common_resources.theme.AppColors

/** The radio bar's player: the play/stop button labelled with the current driver. */
@Composable
internal fun DriverRadioPlayer(
    text: String,
    color: Color,
    isPlaying: Boolean,
    onPlayStop: (Boolean) -> Unit,
) = PlayStopButton(text = text, color = color, isPlaying = isPlaying, onToggle = onPlayStop)

/**
 * A round outlined button of the radio bar, as tall as the play/stop button: the label when one is
 * given, otherwise the icon (default: the arrow that opens the driver radio).
 */
@Composable
internal fun RadioActionButton(
    onClick: () -> Unit,
    color: Color,
    text: String? = null,
    @DrawableRes icon: Int = R.drawable.ic_arrow_right,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.height(32.dp),
        elevation = rememberDefaultButtonColors(),
        shape = RoundedCornerShape(100),
        border = BorderStroke(2.dp, AppColors.White),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = color,
            contentColor = AppColors.White
        ),
        contentPadding = PaddingValues(horizontal = if (text != null) 12.dp else 0.dp)
    ) {
        if (text != null) {
            Text(text = text.uppercase(), style = MaterialTheme.typography.button, maxLines = 1)
        } else {
            Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(14.dp))
        }
    }
}
