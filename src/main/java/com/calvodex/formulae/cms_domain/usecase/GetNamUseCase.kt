package com.calvodex.formulae.cms_domain.usecase

import com.calvodex.formulae.common_domain.usecase.EnvironmentUseCase
import com.calvodex.formulae.common_domain.usecase.SafeCallUseCase
import com.pl.library.cms.nam.domain.repository.NamRepository

/**
 * Groups the dependencies that GetNamWidgetsAction reads through these public properties.
 */
class GetNamUseCase(
    val namRepository: NamRepository,
    val environmentUseCase: EnvironmentUseCase,
    val performSafeCallUseCase: SafeCallUseCase
) {
    /**
     * Loads the widget list of one NAM screen ("latest", "video_hub") for the current environment.
     */
    suspend fun execute(namId: String) = GetNamWidgetsAction(this, namId).invoke()
}
