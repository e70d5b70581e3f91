/*
 * Pill-shaped and round Material buttons built on Compose's Material Button. AppButton puts a
 * drawable inside the circular RoundButtonFrame. AppResourceTextButton and
 * AppResourceButtonWithIcon each take a UiText, call content() on it, build their own
 * ButtonColors, and hand the result to AppTextButton. Every path wraps its Button in a
 * CompositionLocalProvider, so removeMinTouchTarget only affects that button's subtree. No state
 * is shared between calls.
 */
@file:OptIn(ExperimentalMaterialApi::class)
@file:JvmName("ButtonsKt")

package com.calvodex.formulae.common.base.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common.extensions.defaultButtonElevation
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * With the defaults, the 16dp icon is centred in a 32dp circle with zero padding, leaving 8dp on
 * each side. The image has a null contentDescription, so it carries no accessibility label of its
 * own.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    icon: Int,
    size: Dp = 32.dp,
    iconSize: Dp = 16.dp,
    removeMinTouchTarget: Boolean = false,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    border: BorderStroke? = null,
    contentColor: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = Color.White,
    colorFilter: ColorFilter? = null,
    onClick: () -> Unit
) {
    // Arguments are passed by position in RoundButtonFrame's parameter order. contentColor and
    // backgroundColor are both Color, so reordering either signature would swap them without a
    // compile error.
    RoundButtonFrame(modifier, size, removeMinTouchTarget, enabled, contentPadding, border, contentColor, backgroundColor, onClick) {
        // Image does not read the content colour, so contentColor does not tint this drawable.
        // Only colorFilter changes its colours, and null draws the drawable as it is.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            colorFilter = colorFilter
        )
    }
}

/** The round frame of [AppButton] and of the icon [Button]: a circle of [size] with the given colours. */
@Composable
internal fun RoundButtonFrame(
    modifier: Modifier,
    size: Dp,
    removeMinTouchTarget: Boolean,
    enabled: Boolean,
    contentPadding: PaddingValues,
    border: BorderStroke?,
    contentColor: Color,
    backgroundColor: Color,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Enforcement is the negation of the flag. With enforcement on, a 32dp button still takes the
    // 48dp minimum touch area in layout; passing true lets it measure at exactly its size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides !removeMinTouchTarget) {
        // The size modifier is chained after the caller's modifier, so a size the caller already
        // set comes first and wins. The 100 percent corner is clamped so the corners meet, which
        // gives a circle when width equals height. When disabled, the content keeps 40% of
        // contentColor, but the background is translucent white whatever backgroundColor was.
        Button(
            onClick = onClick,
            modifier = modifier.size(size),
            enabled = enabled,
            elevation = defaultButtonElevation(),
            shape = RoundedCornerShape(100),
            border = border,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                disabledContentColor = contentColor.copy(alpha = 0.4f),
                disabledBackgroundColor = Color.White.copy(alpha = 0.4f)
            ),
            contentPadding = contentPadding,
            content = content
        )
    }
}

/**
 * Kotlin's uppercase() is locale-invariant, so the label's case does not follow the device
 * language. The shape and elevation match RoundButtonFrame, but no fixed size is applied, so the
 * pill grows with its text and contentPadding.
 */
@Composable
fun AppTextButton(
    text: String,
    textSize: TextUnit = MaterialTheme.typography.button.fontSize,
    fontWeight: FontWeight = FontWeight.Bold,
    modifier: Modifier = Modifier,
    removeMinTouchTarget: Boolean = false,
    uppercase: Boolean = true,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    icon: Int? = null,
    maxLines: Int = 1,
    underline: Boolean = false,
    letterSpacing: TextUnit = 0.sp,
    onClick: () -> Unit
) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides !removeMinTouchTarget) {
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            elevation = defaultButtonElevation(),
            shape = RoundedCornerShape(100),
            border = border,
            colors = colors,
            contentPadding = contentPadding
        ) {
            // The optional icon is tinted with the content colour from colors. It sits directly
            // before the text with no spacing, so any gap has to come from the icon drawable
            // itself.
            if (icon != null) {
                Icon(painterResource(icon), contentDescription = null)
            }
            // Text beyond maxLines is cut off at the line limit, since no overflow mode is set.
            Text(
                text = if (uppercase) text.uppercase() else text,
                fontSize = textSize,
                fontWeight = fontWeight,
                letterSpacing = letterSpacing,
                textDecoration = if (underline) TextDecoration.Underline else null,
                maxLines = maxLines
            )
        }
    }
}

/**
 * This wrapper does not forward removeMinTouchTarget or maxLines. The minimum touch target
 * therefore stays enforced, and the text stays on one line.
 */
@Composable
fun AppResourceTextButton(
    text: UiText,
    modifier: Modifier = Modifier,
    textSize: TextUnit = MaterialTheme.typography.button.fontSize,
    fontWeight: FontWeight = FontWeight.Bold,
    uppercase: Boolean = true,
    enabled: Boolean = true,
    filled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    icon: Int? = null,
    underline: Boolean = false,
    letterSpacing: TextUnit = 0.sp,
    onClick: () -> Unit
) {
    val label = text.content()
    // A filled button gets an invisible border, an outlined one a thin coloured border
    val border = BorderStroke(
        if (filled) 0.dp else 1.dp,
        if (filled) Color.Transparent else AppColors.Outline
    )
    // The disabled colours are the same for filled and outlined buttons. A disabled outlined
    // button therefore shows a half-transparent primary background and white text at 80% alpha.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = if (filled) MaterialTheme.colors.primary else Color.Transparent,
        contentColor = if (filled) Color.White else MaterialTheme.colors.onBackground,
        disabledContentColor = Color.White.copy(alpha = 0.8f),
        disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.5f)
    )
    // The first four arguments are positional and follow AppTextButton's order: text, textSize,
    // fontWeight, modifier. That differs from this function's own order, where modifier comes
    // second.
    AppTextButton(
        label,
        textSize,
        fontWeight,
        modifier,
        uppercase = uppercase,
        enabled = enabled,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
        icon = icon,
        underline = underline,
        letterSpacing = letterSpacing,
        onClick = onClick
    )
}

/**
 * Unlike AppResourceTextButton, this variant passes no border and forwards removeMinTouchTarget
 * and maxLines. Its colours default to a white background with primary content.
 */
@Composable
fun AppResourceButtonWithIcon(
    text: UiText,
    modifier: Modifier = Modifier,
    textSize: TextUnit = MaterialTheme.typography.button.fontSize,
    uppercase: Boolean = true,
    removeMinTouchTarget: Boolean = false,
    enabled: Boolean = true,
    fontWeight: FontWeight = FontWeight.Bold,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    contentColor: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = Color.White,
    maxLines: Int = 1,
    icon: Int? = null,
    underline: Boolean = false,
    letterSpacing: TextUnit = 0.sp,
    onClick: () -> Unit
) {
    val label = text.content()
    // When disabled, the content fades to 40% of contentColor, and the background becomes
    // AppColors.Disabled at 40% rather than a faded backgroundColor.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledContentColor = contentColor.copy(alpha = 0.4f),
        disabledBackgroundColor = AppColors.Disabled.copy(alpha = 0.4f)
    )
    AppTextButton(
        label,
        textSize,
        fontWeight,
        modifier,
        removeMinTouchTarget = removeMinTouchTarget,
        uppercase = uppercase,
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
        icon = icon,
        maxLines = maxLines,
        underline = underline,
        letterSpacing = letterSpacing,
        onClick = onClick
    )
}
