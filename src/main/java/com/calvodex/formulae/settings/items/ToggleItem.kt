package com.calvodex.formulae.settings.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 *
 * A composable function that displays a toggle switch with customizable labels and behavior.
 *
 *
 * Example:
 * ```kotlin
 * var isToggled by remember { mutableStateOf(false) }
 * ToggleItem(
 *     title = "Dark mode",
 *     subtitle = "Enable dark mode",
 *     checked = isToggled,
 *     showDivider = true,
 *     loading = false,
 *     onCheckedChange = { isToggled = it }
 * )
 * ```
 *
 * @param modifier An optional [Modifier] for this composable, allowing it to be tailored to a specific layout.
 * @param title The label or description associated with the toggle. This is a required parameter.
 * @param subtitle An optional subtitle to provide additional context or information about the toggle.
 * @param checked A boolean representing the current state of the toggle. Must be managed by the caller.
 * @param showDivider A boolean representing whether a divider should be displayed below the item
 * @param loading Shows a circular progress indicator instead of the switch
 * @param onCheckedChange A callback that is invoked when the toggle state changes. The caller should update the [checked] state.
 */
@Composable
fun ToggleItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String = "",
    checked: Boolean,
    showDivider: Boolean,
    loading: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colors.surface
    ) {
        // The label names the action a tap would take, so a checked item uses the unselect string.
        // Both strings take the title as an argument.
        val description = if (checked) {
            stringResource(R.string.cd_unselect_notification_label, title)
        } else {
            stringResource(R.string.cd_select_notification_label, title)
        }
        Column(
        ) {
            // The top divider is always drawn. The bottom one depends on showDivider.
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.LightGrey))
            // While loading, the row gets no toggle semantics, so accessibility offers no action
            // until loading ends. Padding comes after the semantics, so the semantics node covers
            // the padded row.
            Row(modifier = modifier
                .fillMaxWidth()
                .composeIf(!loading) { ToggleModifier(description, onCheckedChange, checked) }
                .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween) {
                // Title and subtitle are each limited to one line and cut with an ellipsis.
                Column {
                    Text(
                        title,
                        color = AppColors.Primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamilies.FeSansMidi,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // An empty subtitle, which is the default, adds no second line.
                    if (subtitle.isNotEmpty()) Text(
                        subtitle,
                        color = AppColors.Grey,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamilies.FeSansMidi,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The progress indicator takes the switch's place, so nothing can be toggled while
                // loading.
                if (loading) {
                    CircularProgressIndicator(
                        strokeWidth = 2.dp,
                        modifier = Modifier.size(24.dp),
                    )
                } else {
                    // The switch's own semantics are cleared so the row's merged node is the only
                    // toggle exposed. Touch input still reaches onCheckedChange.
                    Switch(
                        checked, onCheckedChange, modifier = modifier
                            .requiredHeight(1.dp)
                            .clearAndSetSemantics(ClearSemantics),
                        colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary)
                    )
                }
            }
            // Drawn below the row only when showDivider is true.
            if (showDivider) Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.LightGrey))
        }
    }
}
