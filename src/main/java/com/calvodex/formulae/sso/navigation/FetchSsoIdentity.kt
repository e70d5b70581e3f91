package com.calvodex.formulae.sso.navigation

import android.content.Intent
import androidx.compose.runtime.Composable

/**
 * Hosts the account flow in the modal. onIdentityCreate closes the modal at the end of the flow;
 * onFailure closes it with the result Intent of the sign-in step (extra "sign_in_success").
 */
@Composable
fun FetchSsoIdentity(
    startMode: SsoStartMode?,
    onIdentityCreate: () -> Unit,
    onFailure: (Intent) -> Unit,
) {
    AccountNavHost(
        destination = if (startMode == SsoStartMode.CreateIdentity) SsoDestination.BenefitDestination else null,
        onClose = onIdentityCreate,
        onCloseWithIntent = onFailure,
    )
}
