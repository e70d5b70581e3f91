/*
 * Fetches the off-season welcome content when the view model is created and again on each retry.
 * The result goes to welcome, and progress, success or the error are tracked in fetchingState.
 */
package o7

import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.OffSeasonWelcome
import com.calvodex.domain.usecases.GetOffSeasonWelcomeUseCase
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.DataStateLiveData
import io.reactivex.functions.Consumer

/** The off-season welcome page (title, text, image, video), fetched when created and on [retry]. */
class OffSeasonWelcomeViewModel(private val getOffSeasonWelcomeUseCase: GetOffSeasonWelcomeUseCase) : BaseViewModel() {

    val fetchingState = DataStateLiveData<Throwable>()
    val welcome = MutableLiveData<OffSeasonWelcome>()

    init {
        retry()
    }

    fun retry() {
        fetchingState.setFetchingInProgress()
        disposables.add(getOffSeasonWelcomeUseCase.subscribe(
            Consumer {
                welcome.value = it
                // The state turns fetched only after welcome is set, so observers of the state
                // already find the content.
                fetchingState.setFetched()
            },
            Consumer { fetchingState.setError(it) }
        ))
    }
}
