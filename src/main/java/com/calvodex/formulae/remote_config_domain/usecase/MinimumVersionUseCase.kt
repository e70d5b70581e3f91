package com.calvodex.formulae.remote_config_domain.usecase

import com.calvodex.formulae.remote_config_domain.repository.RemoteConfigRepository

internal class MinimumVersionUseCase(
    private val remoteConfigProvider: RemoteConfigRepository
)
