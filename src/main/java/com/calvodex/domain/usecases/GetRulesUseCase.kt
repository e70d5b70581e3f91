package com.calvodex.domain.usecases

import com.calvodex.domain.models.Rule
import extensions.subscribeWithCallbacks
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.RulesRepository

class GetRulesUseCase(
  private val rulesRepository: RulesRepository,
  private val subscribeOnScheduler: q_2,
  private val observeOnScheduler: q_2
) {

  /**
   * Fetches every rule with no filter. Results and errors go to the two callbacks.
   */
  fun subscribe(
    onRulesFetched: g_2<List<Rule>>,
    onRulesFetchingError: g_2<Throwable>
  ): b_2 {
    return rulesRepository.getRules()
      .G(subscribeOnScheduler)
      .r(observeOnScheduler)
      .subscribeWithCallbacks(onRulesFetched, onRulesFetchingError)
  }
}
