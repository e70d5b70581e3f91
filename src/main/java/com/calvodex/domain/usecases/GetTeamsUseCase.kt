package com.calvodex.domain.usecases

import com.calvodex.domain.models.Team
import extensions.subscribeWithCallbacks
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.TeamsRepository

class GetTeamsUseCase(
  private val teamsRepository: TeamsRepository,
  private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase,
  private val subscribeOnScheduler: q_2,
  private val observeOnScheduler: q_2
) {

  fun subscribe(
    onTeamsFetched: g_2<List<Team>>,
    onTeamsFetchingError: g_2<Throwable>
  ): b_2 {
    // The championship id is read when subscribe is called, so the teams follow whichever
    // championship is stored as active at that moment.
    return teamsRepository.getTeams(storedActiveChampionshipUseCase.getChampionshipId())
      .G(subscribeOnScheduler)
      .r(observeOnScheduler)
      .subscribeWithCallbacks(onTeamsFetched, onTeamsFetchingError)
  }
}
