/*
 * Only holds the repository as a public property and declares no methods.
 */
package com.calvodex.formulae.remote_config_domain.usecase

import com.calvodex.formulae.remote_config_domain.repository.RemoteConfigRepository

class PreviousChampionshipIdUseCase(
    val remoteConfigProvider: RemoteConfigRepository
)
