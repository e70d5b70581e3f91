/*
 * Renders a selectable chip as an AppTextButton whose background, content colour and border switch
 * on the selected flag. Colours arrive as a CustomChipColors value that stores raw Long colour
 * values. The factory function packs Compose Colors into those Longs, and the extension properties
 * unpack them back into Colors when the button reads them. Selected chips have no border, while
 * unselected ones get a 1dp outline.
 */
package com.calvodex.formulae.common.base.components.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.common.base.buttons.AppTextButton
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * The default colours give a Primary fill with DarkBlue text when selected, and a White fill with
 * Black text and an Outline border when not.
 */
@Composable
fun Chip(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
    selected: Boolean,
    text: ScreenConfig,
    fontSize: TextUnit = MaterialTheme.typography.button.fontSize,
    fontWeight: FontWeight = FontWeight.Bold,
    colors: CustomChipColors = CustomChipColors(
        backgroundSelectedColor = AppColors.Primary,
        backgroundUnselectedColor = AppColors.White,
        contentSelectedColor = AppColors.DarkBlue,
        contentUnselectedColor = AppColors.Black,
        borderUnselectedColor = AppColors.Outline
    ),
    onClick: () -> Unit,
) {
    // Disabled colours are fixed here and ignore the colors argument; only the enabled background
    // and content colours follow selection.
    AppTextButton(
        modifier = modifier,
        contentPadding = contentPadding,
        text = text.content(),
        textSize = fontSize,
        fontWeight = fontWeight,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (selected) colors.backgroundSelected else colors.backgroundUnselected,
            contentColor = if (selected) colors.contentSelected else colors.contentUnselected,
            disabledBackgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
            disabledContentColor = Color.White.copy(alpha = 0.8f)
        ),
        border = if (selected) null else BorderStroke(1.dp, colors.borderUnselected),
        onClick = onClick
    )
}

/** Builds [CustomChipColors] from compose colours (the class holds their raw values). */
fun CustomChipColors(
    backgroundSelectedColor: Color,
    backgroundUnselectedColor: Color,
    contentSelectedColor: Color,
    contentUnselectedColor: Color,
    borderUnselectedColor: Color,
): CustomChipColors = CustomChipColors(
    backgroundSelectedColor.value.toLong(),
    backgroundUnselectedColor.value.toLong(),
    contentSelectedColor.value.toLong(),
    contentUnselectedColor.value.toLong(),
    borderUnselectedColor.value.toLong(),
)

/**
 * Color.value is a ULong packing the colour and its colour space. Storing it as a Long and
 * converting back with toULong keeps all 64 bits, so each getter rebuilds the same Color; a value
 * with its top bit set becomes a negative Long and returns to the same ULong.
 */
val CustomChipColors.backgroundSelected: Color get() = Color(backgroundSelectedColor.toULong())
val CustomChipColors.backgroundUnselected: Color get() = Color(backgroundUnselectedColor.toULong())
val CustomChipColors.contentSelected: Color get() = Color(contentSelectedColor.toULong())
val CustomChipColors.contentUnselected: Color get() = Color(contentUnselectedColor.toULong())
val CustomChipColors.borderUnselected: Color get() = Color(borderUnselectedColor.toULong())
