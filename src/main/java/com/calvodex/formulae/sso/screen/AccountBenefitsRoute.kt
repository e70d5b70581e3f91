/*
 * Draws the benefits screen and turns the view model's effects into a result or navigation. The
 * close icon, system back and both buttons only send CreateAccountAction values to the view model,
 * and HandleEffects receives the CreateAccountEffect it answers with. OnClose ends the flow
 * through onResult with an Intent carrying SIGN_IN_SUCCESS. OpenFillAccountFlow moves the main nav
 * controller to RequiredDestination. SignUpClick carries the Context and a flag: true from the
 * sign-in button, false from the sign-up button.
 */
package com.calvodex.formulae.sso.screen

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.sso.navigation.SsoDestination

/**
 * First step of the account flow: sign in or sign up through the login page. A finished sign-in
 * of a complete profile, or back, closes the flow with a result Intent whose "sign_in_success"
 * extra tells the caller whether the user is now signed in; an incomplete profile goes on to the
 * complete-profile step.
 */
@Composable
fun AccountBenefitsRoute(
    onResult: (Intent) -> Unit,
    viewModel: AccountBenefitsViewModel = hiltViewModel(),
) {
    // The context is handed to the view model inside SignUpClick.
    val context = LocalContext.current
    // The main graph's controller; it is used only to move on to the complete-profile step.
    val navController = LocalMainNavController.current
    val analytics = LocalAnalytics.current

    // System back sends the same BackClick as the close icon, so back gives whatever the view
    // model decides instead of the default back behaviour.
    BackHandler { viewModel.setAction(CreateAccountAction.BackClick) }

    // The block runs once for each emitted effect.
    HandleEffects(viewModel.effects) { effect ->
        when (effect) {
            is CreateAccountEffect.OnClose -> {
                // A login is tracked only when result is true, so a close without a sign-in is not
                // counted, but the Intent is sent either way.
                if (effect.result) analytics.trackSsoLogin(effect.userSSOTokenId, effect.ssoProviderName)
                // For example, result false puts sign_in_success=false in the Intent, and the
                // caller reads it under SIGN_IN_SUCCESS.
                onResult(Intent().putExtra(SIGN_IN_SUCCESS, effect.result))
            }

            is CreateAccountEffect.OpenFillAccountFlow -> {
                // Tracked with no result check, because this effect carries no result flag.
                analytics.trackSsoLogin(effect.userSSOTokenId, effect.ssoProviderName)
                // The route is the enum constant's name, so the destination in the nav graph must
                // be registered under that exact string.
                navController.navigate(SsoDestination.RequiredDestination.name)
            }

            // The effect value can be null, and then nothing happens.
            null -> Unit
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.White)
            .padding(horizontal = 16.dp, vertical = 24.dp),
    ) {
        // The close icon behaves exactly like system back.
        IconButton(
            modifier = Modifier.size(24.dp),
            onClick = { viewModel.setAction(CreateAccountAction.BackClick) }
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = AppColors.Blue)
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.account_benefits_title),
            color = AppColors.DarkBlue,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.FeSansMaxi,
        )
        Spacer(modifier = Modifier.height(16.dp))
        BenefitRow(R.string.account_benefits_message)
        Spacer(modifier = Modifier.height(16.dp))
        BenefitRow(R.string.welcome_message_first)
        Spacer(modifier = Modifier.height(16.dp))
        BenefitRow(R.string.welcome_message_fourth)
        // weight(1f) gives this spacer all the leftover height, which pushes the two buttons to
        // the bottom of the column.
        Spacer(modifier = Modifier
            .weight(1f)
            .height(24.dp))
        // The sign-in button sends SignUpClick with true; the sign-up button below differs only by
        // sending false.
        AppResourceButtonWithIcon(
            text = R.string.account_benefits_sign_in.ofResource(),
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            contentColor = AppColors.White,
            backgroundColor = AppColors.Blue,
            onClick = { viewModel.setAction(CreateAccountAction.SignUpClick(context, true)) }
        )
        Spacer(modifier = Modifier.height(8.dp))
        AppResourceButtonWithIcon(
            text = R.string.account_benefits_sign_up.ofResource(),
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            contentColor = AppColors.Blue,
            backgroundColor = AppColors.White,
            onClick = { viewModel.setAction(CreateAccountAction.SignUpClick(context, false)) }
        )
    }
}

/**
 * One benefit line: a blue check icon and the given string resource, centred vertically in a row.
 */
@Composable
fun BenefitRow(@StringRes text: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = Icons.Filled.Check, contentDescription = null, tint = AppColors.Blue)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(text),
            color = AppColors.Primary,
            fontSize = 14.sp,
            fontFamily = FontFamilies.FeSansMidi,
        )
    }
}

/** The result extra callers of the account modal read. */
const val SIGN_IN_SUCCESS = "sign_in_success"
