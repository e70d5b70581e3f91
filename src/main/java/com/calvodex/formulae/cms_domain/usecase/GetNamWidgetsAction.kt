/*
 * Fetches the widget list of a page from NamRepository through SafeCallUseCase, choosing the app
 * id from the current environment.
 */
package com.calvodex.formulae.cms_domain.usecase

import com.calvodex.formulae.common_domain.entity.Environment

class GetNamWidgetsAction(private val useCase: GetNamUseCase, private val pageId: String) {
    /**
     * The whole lookup runs inside the safe-call wrapper, and a null widget list from the
     * repository becomes an empty list.
     */
    suspend fun invoke() = useCase.performSafeCallUseCase.invoke {
        // NAM app id for the current environment
        val appId = when (useCase.environmentUseCase.environment.get()) {
            Environment.Test -> "YOUR_STG_NAM_APP_ID"
            Environment.Prod -> "YOUR_PROD_NAM_APP_ID"
            Environment.Dev -> "YOUR_DEV_NAM_APP_ID"
        }
        useCase.namRepository.getWidgets(appId, pageId).orEmpty()
    }
}
