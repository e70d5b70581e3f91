/*
 * Fetches the rules list on the subscribe scheduler and delivers it, or any error, to the caller's
 * consumers on the observe scheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Rule
import com.calvodex.domain.extensions.subscribeWithCallbacks
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.RulesRepository

class GetRulesUseCase(
  private val rulesRepository: RulesRepository,
  private val subscribeOnScheduler: Scheduler,
  private val observeOnScheduler: Scheduler
) {

  /**
   * Disposing the returned Disposable stops delivery to both consumers.
   */
  fun subscribe(
    onRulesFetched: Consumer<List<Rule>>,
    onRulesFetchingError: Consumer<Throwable>
  ): Disposable {
    return rulesRepository.getRules()
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribeWithCallbacks(onRulesFetched, onRulesFetchingError)
  }
}
