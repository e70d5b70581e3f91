/*
 * Loads onboarding content from its repository and records in preferences whether onboarding has
 * already been shown. The fetch runs on the subscribe scheduler and delivers its result on the
 * observe scheduler. The shown flag is a plain preference key that is read and written
 * synchronously.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.OnBoarding
import com.calvodex.domain.extensions.subscribeSingle
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.domain.repositories.OnBoardingRepository

class OnBoardingUseCase(
    private val sharedPrefsStore: AppPreferences,
    private val onBoardingRepository: OnBoardingRepository,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {

    fun subscribe(
        onOnBoardingFetched: Consumer<OnBoarding>,
        onOnBoardingFetchingError: Consumer<Throwable>
    ): Disposable =
        onBoardingRepository
            .getOnBoarding()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeSingle(onOnBoardingFetched, onOnBoardingFetchingError)

    /**
     * Checks only that the key exists, not its stored value, so any stored value counts as shown.
     */
    fun isOnBoardingShown(): Boolean =
        sharedPrefsStore.contains("KEY_ON_BOARDING_SHOWN")

    /**
     * Writing true creates the key, which is all isOnBoardingShown looks for; this class never
     * removes it.
     */
    fun setOnBoardingShown() {
        sharedPrefsStore.putBoolean(true,
            "KEY_ON_BOARDING_SHOWN"
        )
    }
}
