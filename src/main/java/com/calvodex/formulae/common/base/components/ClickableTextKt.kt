/*
 * Draws a full-width tappable row on a Surface, with one piece of text and an optional trailing
 * icon. The caller's onClick goes through the surface's clickable modifier, whose enabled state is
 * the inverse of isLoading. The showPlaceholder flag picks the row's padding and lets the text
 * wrap to three lines instead of one. The isLoading flag is passed to shimmerPlaceholder on both
 * the text and the icon. The displayed string comes from content() on the ScreenConfig argument.
 */
package com.calvodex.formulae.common.base.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.values.ItemIconValues
import com.calvodex.formulae.common.extensions.clickable
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common.utils.ScreenConfig

/**
 * Three paddings apply at different levels. The padding argument sits directly around the text,
 * while contentPadding and enabledPadding are alternatives for the whole row. With the defaults
 * the row gets 16 dp horizontal padding, with 12 dp vertical normally or 32 dp vertical when
 * showPlaceholder is true.
 */
@Composable
fun ClickableText(
    text: ScreenConfig,
    fontFamily: FontFamily? = null,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    modifier: Modifier = Modifier,
    label: String? = null,
    style: TextStyle = MaterialTheme.typography.body1,
    color: Color = Color.Black,
    icon: ItemIconValues? = null,
    clickLabel: String? = null,
    padding: PaddingValues = PaddingValues(0.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    enabledPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 32.dp),
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    isLoading: Boolean = false,
    showPlaceholder: Boolean = false,
    onClick: () -> Unit
) {
    // The caller's modifier comes before fillMaxWidth and the click handling, so its own modifiers
    // wrap those. The enabledState argument is false while isLoading is true, and clickLabel is
    // passed through as the click's label.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                enabledState = (!isLoading),
                customLabel = clickLabel
            ) { onClick() },
        shape = shape,
        color = backgroundColor
    ) {
        Column {
            // The two composeIf conditions are complementary, so one showPlaceholder value selects
            // enabledPadding and the other selects contentPadding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .composeIf(
                        (showPlaceholder)
                    ) { padding(enabledPadding) }
                    .composeIf(
                        (!showPlaceholder)
                    ) { padding(contentPadding) },
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Because of weight(1f), the text takes whatever row width the icon and its
                // spacers leave. Long text is therefore cut with an ellipsis rather than pushing
                // the icon out of the row.
                Text(
                    text = text.content(),
                    modifier = Modifier
                        .padding(padding)
                        .weight(1f)
                        // Only the explicit label is announced when one is given
                        .then(
                            if (label != null) Modifier.clearAndSetSemantics { contentDescription = label }
                            else Modifier
                        )
                        .shimmerPlaceholder(isLoading),
                    color = color,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (showPlaceholder) 3 else 1,
                    style = style,
                )

                // The Spacer calls use size, which sets both width and height, so each margin
                // value also sets a minimum height. When icon is null, the text spans the full
                // row.
                if (icon != null) {
                    Spacer(Modifier.size(icon.startMargin))
                    Icon(
                        icon.painter,
                        icon.contentDescription,
                        Modifier
                            .size(icon.iconSize)
                            .shimmerPlaceholder(isLoading),
                        icon.tint
                    )
                    Spacer(Modifier.size(icon.endMargin))
                }
            }
        }
    }

}
