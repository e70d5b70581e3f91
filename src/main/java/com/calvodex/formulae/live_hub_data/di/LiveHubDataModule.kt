package com.calvodex.formulae.live_hub_data.di

import com.calvodex.formulae.live_hub_data.mapper.LiveHubDataMapper
import com.calvodex.formulae.live_hub_data.repository.LiveHubRepositoryImpl
import com.calvodex.formulae.live_hub_domain.repository.LiveHubRepository
import com.calvodex.formulae.sports_data.mapper.SessionStateResolver
import com.calvodex.formulae.sports_domain.repository.SessionRepository

/**
 * The live hub repository for the composition root (behind liveHubUseCaseB/C): the race of the sports part's session repository
 * (sports_data RacesRepositoryImpl).
 */
object LiveHubDataModule {
    fun provideLiveHubRepository(sessionRepository: SessionRepository): LiveHubRepository =
        LiveHubRepositoryImpl(sessionRepository, LiveHubDataMapper(SessionStateResolver()))
}
