package com.calvodex.formulae.remote_config_domain.usecase

import com.calvodex.formulae.remote_config_domain.repository.RemoteConfigRepository

class MinimumVersionUseCase(
    val remoteConfigProvider: RemoteConfigRepository
) {
    /**
     * The current season is the championship id, read (like ChampionshipIdUseCase) through getBaseUrl.
     */
    fun seasonNumber(): String = remoteConfigProvider.getBaseUrl()
}
