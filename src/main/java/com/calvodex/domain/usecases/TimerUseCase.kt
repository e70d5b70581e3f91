/*
 * Emits once after a given delay in milliseconds and delivers the tick on the observe scheduler.
 */
package com.calvodex.domain.usecases

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class TimerUseCase(
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {
    /**
     * Observable.timer emits the value 0L once and then completes; a delay of zero or less fires
     * without waiting. Disposing the result cancels a pending tick.
     */
    fun subscribe(
        waitTimeInMilliseconds: Long,
        onWaitFinished: Consumer<Long>
    ): Disposable =
        Observable
            .timer(waitTimeInMilliseconds, TimeUnit.MILLISECONDS)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribe(onWaitFinished)
}
