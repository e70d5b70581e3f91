/*
 * Fetches the championship's partners only when retry is called, never at construction. It posts
 * the list to partners and tracks progress and errors in viewState.
 */
package partners

import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Partner
import com.calvodex.domain.usecases.GetPartnersUseCase
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.DataStateLiveData
import io.reactivex.functions.Consumer

/** The championship's partners, fetched on [retry] (the screen asks when its translations are set up). */
class PartnersViewModel(private val getPartnersUseCase: GetPartnersUseCase) : BaseViewModel() {

    val viewState = DataStateLiveData<Throwable>()
    val partners = MutableLiveData<List<Partner>>()

    /**
     * The screen must call this for the first load too, since nothing fetches on creation.
     */
    fun retry() {
        viewState.setFetchingInProgress()
        disposables.add(getPartnersUseCase.subscribe(
            Consumer {
                partners.value = it
                viewState.setFetched()
            },
            Consumer { viewState.setError(it) }
        ))
    }
}
