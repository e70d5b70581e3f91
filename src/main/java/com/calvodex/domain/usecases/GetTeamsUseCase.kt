/*
 * Fetches the teams of the stored active championship, running the fetch on the subscribe
 * scheduler and delivering the teams or an error to the caller's consumers on the observe
 * scheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Team
import com.calvodex.domain.extensions.subscribeWithCallbacks
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.TeamsRepository

class GetTeamsUseCase(
  private val teamsRepository: TeamsRepository,
  private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase,
  private val subscribeOnScheduler: Scheduler,
  private val observeOnScheduler: Scheduler
) {

  fun subscribe(
    onTeamsFetched: Consumer<List<Team>>,
    onTeamsFetchingError: Consumer<Throwable>
  ): Disposable {
    // The championship id is read when subscribe is called, so switching championship needs a new
    // subscription.
    return teamsRepository.getTeams(storedActiveChampionshipUseCase.getChampionshipId())
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribeWithCallbacks(onTeamsFetched, onTeamsFetchingError)
  }
}
