/*
 * Runs account deletion: it marks the screen as loading, fetches an ID token, deletes the account
 * with it and, on success, signs out and emits the NavigateAwayEffectProvider effect. A missing
 * token or a failed deletion emits nothing. When the method returns normally, loading is always
 * cleared at the end.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

import android.content.Context
import timber.log.Timber

class DeleteAccountAndSignOutCoroutine(
    private val viewModel: DeleteAccountViewModel,
    private val appContext: Context,
) {
    suspend operator fun invoke() {
        viewModel.setScreenState {
            DeleteAccountState(true)
        }

        val idToken = viewModel.getIdTokenUseCase.getIdToken()
        if (idToken != null) {
            val isSuccess = viewModel.deleteAccountUseCase.deleteAccount(idToken)

            if (isSuccess) {
                val isSignedOut = viewModel.signOutUseCase.signOut(appContext)
                Timber.d("Delete account was success with signOut success = $isSignedOut")

                viewModel.setEffect(NavigateAwayEffectProvider)
            }
        }

        viewModel.setScreenState {
            DeleteAccountState(
                false,
            )
        }
    }
}
