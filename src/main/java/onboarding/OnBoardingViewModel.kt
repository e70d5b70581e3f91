package onboarding

import androidx.lifecycle.LiveData
import com.calvodex.domain.usecases.OnBoardingUseCase
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.SingleLiveEvent

/** The onboarding pages' end: "go to app" marks the onboarding as shown and asks for the home screen. */
class OnBoardingViewModel(private val onBoardingUseCase: OnBoardingUseCase) : BaseViewModel() {

    private val homeNavigation = SingleLiveEvent<Unit>()

    fun homeNavigation(): LiveData<Unit> = homeNavigation

    fun goToApp() {
        onBoardingUseCase.setOnBoardingShown()
        homeNavigation.value = Unit
    }
}
