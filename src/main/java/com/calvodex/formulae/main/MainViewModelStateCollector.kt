/*
 * Applies one round of combined inputs to the main view model, in a fixed order. First, on a fresh
 * connection, it emits an SSO identity effect. Then it rewrites the screen state, starts pulling
 * and sets screenVisibleState to false.
 */
package com.calvodex.formulae.main

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.live_hub_domain.entity.LiveBlogGlobalBarEntity

 class MainViewModelStateCollector(
    val viewModel: MainViewModel
) {

    suspend operator fun invoke(
        isConnected: Boolean,
        wasConnected: Boolean,
        globalBarLoad: Result<LiveBlogGlobalBarEntity>,
        swipeRefresh: Boolean,
    ) {
        // Only a change from disconnected to connected triggers the effect, so staying connected
        // does not resend it.
        if (isConnected && !wasConnected) {
        viewModel.setEffect {
                SsoIdentityAction.SetSsoIdentity(
                    userSsoTokenId = viewModel.ssoAuth0TokenUserIdUseCase() ?: "",
                    ssoProviderName = viewModel.ssoProviderNameUseCase()
                )
            }
        }

        with(viewModel) {
            setScreenState {
                // The dialog flag is the inverse of swipeRefresh, and globalBarData becomes null
                // whenever the load was not a Success.
                stateOf()
                    .copy(
                        openNotificationDialog = !swipeRefresh,
                        globalBarData = (globalBarLoad as? Result.Success)?.data
                    )
            }
        }

        viewModel.pull(
            pullIntervalMills = 15000,
            scope = viewModel.viewModelScope,
            action = viewModel::onPull,
        )

        viewModel.screenVisibleState.value = false
    }

}
