/*
 * Turns a refresh request into a call to the latest view model's load function, passing along the
 * injected use case and the given refresh state.
 */
package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
import com.calvodex.formulae.common.base.viewmodel.RefreshState

class InitRefreshCollector2(
    private val viewModel: LatestViewModel,
   private val refreshUseCase: GetNamUseCase,
) {
    suspend operator fun invoke(active: Boolean, state: RefreshState) {
        viewModel.loadLatestContent(refreshUseCase, state)
    }
}
