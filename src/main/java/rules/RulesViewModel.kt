/*
 * Fetches the rules as soon as it is created and again on every retry, posting them to rules and
 * moving viewState from in progress to fetched, or to the error.
 */
package rules

import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Rule
import com.calvodex.domain.usecases.GetRulesUseCase
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.DataStateLiveData
import io.reactivex.functions.Consumer

/** The championship's rules, fetched when created and on [retry]. */
class RulesViewModel(private val getRulesUseCase: GetRulesUseCase) : BaseViewModel() {

    val viewState = DataStateLiveData<Throwable>()
    val rules = MutableLiveData<List<Rule>>()

    init {
        // The first fetch starts at construction, so observers may see the in-progress state
        // straight away.
        retry()
    }

    fun retry() {
        viewState.setFetchingInProgress()
        // Each retry adds a new subscription without clearing earlier ones.
        disposables.add(getRulesUseCase.subscribe(
            Consumer {
                // The list is posted before the state turns to fetched.
                rules.value = it
                viewState.setFetched()
            },
            Consumer { viewState.setError(it) }
        ))
    }
}
