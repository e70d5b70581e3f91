/*
 * Passes through the championship id, which the repository reads via getBaseUrl.
 */
package com.calvodex.formulae.remote_config_domain.usecase

import com.calvodex.formulae.remote_config_domain.repository.RemoteConfigRepository

class ChampionshipIdUseCase(
    private val remoteConfigProvider: RemoteConfigRepository
) {
    /**
     * The String return type is inferred from getBaseUrl.
     */
    fun getChampionshipId() = remoteConfigProvider.getBaseUrl()
}
