/*
 * Shows the latest-results string upper-cased in 11 sp extra-light FeSansMini text, dark blue and
 * start-aligned, on a modifier made clickable with a remembered handler that calls onTitleClick.
 * The changed bits for modifier and onTitleClick decide whether the whole body may be skipped.
 * Whether it draws or skips, the function ends by handing the scope a lambda that calls it again
 * with the same arguments and bit 0 of changed set.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.runtime.o
import androidx.compose.runtime.G
import androidx.compose.runtime.e
import androidx.compose.runtime.S
import androidx.compose.runtime.c0
import androidx.compose.runtime.J0
import androidx.compose.runtime.I
import androidx.compose.runtime.V
import androidx.compose.runtime.a
import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.read
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.j
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import java.util.Locale

/**
 * Clickable "latest results" label, upper-cased and rendered with
 * [AppColors.DarkBlue].
 *
 * @param modifier     Modifier made clickable and applied to the label.
 * @param onTitleClick Callback fired when the label is tapped.
 */
@Suppress("UNCHECKED_CAST")
fun LatestResultsLink(
    modifier: androidx.compose.ui.Modifier,
    onTitleClick: () -> Unit,
    composer: j?,
    changed: Int
) {
    var dirty = changed
    val restartGroup = composer!!.o(-1899344336)
    // Bits 1 to 3 (mask 0xe) describe modifier; when the caller left them zero, they are set to 4
    // if restartGroup.G(modifier) returns true, otherwise to 2.
    if (changed and 0xe == 0) {
        dirty = (if (restartGroup.G(modifier)) 4 else 2) or changed
    }
    // Bits 4 to 6 (mask 0x70) do the same for onTitleClick, with 32 for a true result and 16
    // otherwise.
    val checkedDirty = if (changed and 0x70 == 0) dirty or (if (restartGroup.G(onTitleClick)) 32 else 16) else dirty
    // Mask 0x5b drops bit 2 and bit 5, so 18 means the else values 2 and 16 with bit 0 clear:
    // dirty 18 masks to 18 and may skip, while 20 masks to 16 and draws.
    if (checkedDirty and 0x5b == 18 && restartGroup.skipping) {
        restartGroup.skipToGroupEnd()
    } else {
        val unused = androidx.compose.runtime.g0.a_4
        restartGroup.e(1157296644)
        val callbackChanged = restartGroup.G(onTitleClick)
        var rememberedValue = restartGroup.c0()
        // Reuse the remembered click handler unless the callback changed
        if (callbackChanged || rememberedValue === j.a.a) {
            // The handler is stored, so later passes reuse this same instance until
            // callbackChanged is true again.
            rememberedValue = { onTitleClick.invoke() }
            restartGroup.J0(rememberedValue)
        }
        restartGroup.S(false)
        val clickableModifier = modifier.clickable(
            onClick = rememberedValue as Function0<Unit>
        )
        // Locale.ROOT keeps the upper-casing independent of the device language.
        val formattedText = restartGroup.read { androidx.compose.ui.res.stringResource(R.string.team_driver_standings_latest_results) }
            .uppercase(Locale.ROOT)
        val baseStyle = restartGroup.read { MaterialTheme.typography.subtitle2 }
        val fontFamily = FontFamilies.FeSansMini
        val fontWeight = FontWeight.ExtraLight
        // copy keeps every other attribute of subtitle2 and overrides only the size, weight and
        // family.
        val textStyle = baseStyle.copy(
            fontSize = 11.sp,
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )
        StringText(
            formattedText, clickableModifier, AppColors.DarkBlue, 0L, null, null, null, 0L, null,
            androidx.compose.ui.text.style.TextAlign.Start, 0L, 2, false, 0, null, textStyle, false,
            restartGroup, 0, 48, 95736
        )
    }
    val scope = restartGroup.V()
    if (scope != null) {
        // Re-run with the same arguments on recomposition
        scope.a { recomposer: j, _: Int ->
            LatestResultsLink(modifier, onTitleClick, recomposer, changed or 1)
        }
    }
}
