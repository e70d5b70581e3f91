/*
 * Maps the names the account items use onto the app's theme colours and fonts, a user-detail
 * field, and the common text and checkbox components, and defines an outlined button. Each alias
 * is a getter or a forwarding call, so changing a theme value changes every item that reads it.
 */
package com.calvodex.formulae.main.screens.more.myaccount.items

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.items.CheckboxItem
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.sso_domain.entity.UserDetailEntity

/* The names the account items use, joined to the app's theme, texts and inputs. */

internal val FontFamilies.Main: FontFamily get() = FeSansMidi
/**
 * Primary text is DarkBlue, secondary text takes the theme's Primary, and button text is Blue.
 */
internal val AppColors.TextPrimary: Color get() = DarkBlue
internal val AppColors.TextSecondary: Color get() = Primary
internal val AppColors.ButtonText: Color get() = Blue

/**
 * Reads dateBirth with no formatting; the type allows null.
 */
internal val UserDetailEntity.dateOfBirth: String? get() = dateBirth

/** The account details section as the account screen calls it. */
@Composable
fun AccountDetailsScreen(details: UserDetailEntity?, onChangePassword: () -> Unit) =
    AccountDetails(userDetails = details, resetPassword = onChangePassword)

/**
 * Reorders the arguments into named ones, and textStyle reaches the common StringText as style.
 */
@Composable
internal fun StringText(text: String, textStyle: TextStyle, color: Color) =
    StringText(text = text, color = color, style = textStyle)

/**
 * Renames checkboxText and isClicked to the common item's message and checked.
 */
@Composable
internal fun CheckboxItem(checkboxText: String, isClicked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    CheckboxItem(message = checkboxText, checked = isClicked, onCheckedChange = onCheckedChange)

/** An outlined text button: [buttonBorderColor] draws the outline and fills it, [textColor] is its label colour. */
@Composable
internal fun Button(
    modifier: Modifier = Modifier,
    buttonText: UiText,
    buttonBorderColor: Color,
    textColor: Color,
    onButtonClickListener: () -> Unit,
) = OutlinedButton(
    onClick = onButtonClickListener,
    modifier = modifier,
    border = BorderStroke(1.dp, buttonBorderColor),
    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = buttonBorderColor, contentColor = textColor),
) {
    // The label is resolved from the UiText with content() and drawn in textColor. The background
    // is the border colour, so textColor has to contrast with buttonBorderColor for the label to
    // be visible.
    StringText(text = buttonText.content(), color = textColor)
}
