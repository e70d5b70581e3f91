/*
 * Shows a user's account details on a white, padded card: an uppercase heading, five label/value
 * rows and a reset-password button. The data comes from an optional user detail entity. Each row
 * is drawn by AccountInfoRow, which puts a bold label over a light value and shows "--" when the
 * value is null. A null entity therefore shows every row as "--". The button only forwards clicks
 * to the caller's resetPassword callback.
 */
package com.calvodex.formulae.main.screens.more.myaccount.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.ResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.sso_domain.entity.UserDetailEntity

/**
 * Holds no state; everything shown comes from the parameters, and the defaults let it render with
 * no user and a no-op button.
 */
@Composable
@Suppress("kotlin:S1854", "kotlin:S3776", "kotlin:S1764")
fun AccountDetails(
    modifier: Modifier = Modifier,
    userDetails: UserDetailEntity? = null,
    resetPassword: () -> Unit = {}
) {

    // Background is applied before padding, so the white fills the padded area too.
    Column(
        modifier = modifier
            .background(AppColors.White)
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        // The localized heading is uppercased at render time, so each translation appears in
        // capitals.
        StringText(
            text = stringResource(id = R.string.account_details).uppercase(),
            textStyle = MaterialTheme.typography.subtitle2.copy(
                fontFamily = FontFamilies.Main,
                fontWeight = FontWeight.ExtraBold
            ), color = AppColors.TextPrimary
        )
        Spacer(modifier = Modifier.height(22.dp))
        // With a null userDetails, every value passed below is null and shows as "--".
        AccountInfoRow(
            label = stringResource(id = R.string.first_name),
            value = userDetails?.firstName
        )
        AccountInfoRow(
            label = stringResource(id = R.string.last_name),
            value = userDetails?.lastName
        )
        AccountInfoRow(
            label = stringResource(id = R.string.email),
            value = userDetails?.email
        )
        AccountInfoRow(
            label = stringResource(id = R.string.date_of_birth),
            value = userDetails?.dateOfBirth
        )
        AccountInfoRow(
            label = stringResource(id = R.string.your_location),
            value = userDetails?.location
        )
        ResourceButtonWithIcon(
            title = ofResource(R.string.reset_password),
            padding = Modifier
                .fillMaxWidth()
                .height(32.dp),
            backgroundColor = AppColors.White,
            textColor = AppColors.ButtonText,
            action = { resetPassword() },
        )
    }
}

/**
 * Emits its children straight into the caller's layout with no container of its own, so it relies
 * on the surrounding Column to stack them.
 */
@Composable
fun AccountInfoRow(
    label: String,
    value: String?
) {
    StringText(
        text = label,
        textStyle = MaterialTheme.typography.subtitle2.copy(
            fontFamily = FontFamilies.Main,
            fontWeight = FontWeight.ExtraBold
        ), color = AppColors.TextPrimary
    )
    Spacer(modifier = Modifier.height(4.dp))
    // Only null becomes "--"; an empty string is shown as-is.
    StringText(
        text = value ?: "--",
        textStyle = MaterialTheme.typography.subtitle2.copy(
            fontFamily = FontFamilies.Main,
            fontWeight = FontWeight.Light
        ), color = AppColors.TextSecondary
    )
    // This trailing gap follows every row, including the last one before the button.
    Spacer(modifier = Modifier.height(18.dp))
}
