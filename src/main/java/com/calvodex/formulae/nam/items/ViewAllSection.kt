package com.calvodex.formulae.nam.items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * A row displaying a sectional heading and a "view all" link.
 *
 * @param title The text to display as the title of the row.
 * @param modifier The optional [Modifier] to apply to the row.
 * @param isLoading Is the row in a loading state. This will apply a shimmer effect to the title
 * and trailing content of the row.
 * @param subtitle The optional text announced by accessibility services instead of the title.
 * @param showArrow Should the trailing navigation arrow be shown.
 * @param color The optional color to apply to the title and arrow icon of the row.
 * @param onClick The optional action to perform any time the arrow is clicked.
 */
@Composable
fun ViewAllRow(
    title: ScreenConfig,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    subtitle: String? = null,
    showArrow: Boolean = true,
    color: Color = MaterialTheme.colors.onBackground,
    onClick: () -> Unit = UnitAction
) {
    // size of the trailing arrow and its button
    val iconSize = 20.dp
    // Built outside the semantics block because stringResource is composable and cannot run there.
    // It becomes the accessibility label of the arrow's click action.
    val viewAllText = stringResource(R.string.cd_view_all, title.content())

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the title all width the arrow and spacer leave, keeping the arrow at the
        // end. The explicit color overrides the one in the style.
        Text(
            modifier = Modifier
                .weight(1f)
                .then(
                    if (subtitle != null) {
                        // Clearing drops the title's own text semantics, so only the subtitle is
                        // announced, not both.
                        Modifier.clearAndSetSemantics { contentDescription = subtitle }
                    } else {
                        // Empty Modifier leaves the chain unchanged, so the title text is read as
                        // shown.
                        Modifier
                    }
                )
                .shimmerPlaceholder(isLoading),
            text = title.content().toUpperCase(LocaleList.current),
            color = color,
            style = TextStyle(
                color = MaterialTheme.colors.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.FeSansMaxi,
                lineHeight = 22.sp
            )
        )
        // When false, neither spacer nor button is composed and the title spans the full row.
        if (showArrow) {
            Spacer(modifier = Modifier.width(16.dp))

            // Button stays clickable while loading; only the icon shimmers.
            IconButton(
                onClick = { onClick() },
                modifier = Modifier
                    .size(iconSize)
                    .clearAndSetSemantics {
                        // Replaces the button's default semantics with one labelled click action
                        // calling the same callback.
                        this.onClick(label = viewAllText, action = ClickHandler(onClick))
                    }
            ) {
                // No description here: the button's semantics already carry the label.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .size(iconSize)
                        .shimmerPlaceholder(isLoading),
                    tint = color
                )
            }
        }
    }
}
