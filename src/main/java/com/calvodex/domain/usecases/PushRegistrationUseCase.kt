/*
 * Sends a push registration payload through the repository and reports completion or failure to
 * the given callbacks.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.PushRegistrationData
import com.calvodex.domain.extensions.subscribeCompletable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.PushRegistrationRepository

class PushRegistrationUseCase(
    private val repository: PushRegistrationRepository
) {
    /**
     * This class adds no subscribeOn or observeOn, so the threading is whatever the repository's
     * completable and the helper provide.
     */
    fun registerToken(registrationData: PushRegistrationData,
                      onSuccessfulRegistration: Action,
                      onRegistrationError: Consumer<Throwable>
    ): Disposable =
        repository.registerToken(registrationData).subscribeCompletable(onSuccessfulRegistration, onRegistrationError)
}
