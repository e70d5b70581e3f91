/*
 * Returns the widgets of a named screen for the injected app id, running the repository call on
 * the IO dispatcher.
 */
package com.pl.library.cms.nam.domain

import com.pl.library.cms.nam.domain.di.AppId
import com.pl.library.cms.nam.domain.di.DispatcherProvider
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import com.pl.library.cms.nam.domain.repository.NamRepository
import kotlinx.coroutines.withContext

class GetNamWidgetsUseCase(
    private val namRepository: NamRepository,
    private val dispatcherProvider: DispatcherProvider,
    @AppId private val appId: String,
) {
    suspend operator fun invoke(screenName: String): List<NamWidgetEntity> {
        // withContext moves the suspending network call onto IO and returns its result to the
        // caller's context.
        return withContext(dispatcherProvider.io()) {
            namRepository.getWidgets(appId, screenName).orEmpty()
        }
    }
}
