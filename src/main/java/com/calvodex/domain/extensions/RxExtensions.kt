package com.calvodex.domain.extensions

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/** Subscribes with a success and an error callback. */
fun <T> Single<T>.subscribeSingle(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onSuccess, onError)

/** Subscribes to every item with an item and an error callback. */
fun <T> Flowable<T>.subscribeObservable(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onNext, onError)

fun <T> Flowable<T>.subscribeFlowable(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onNext, onError)

fun <T> Flowable<T>.subscribeWithCallbacks(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onNext, onError)

fun Completable.subscribeCompletable(onComplete: Action, onError: Consumer<in Throwable>): Disposable =
    subscribe(onComplete, onError)

/** Resubscribes up to [times] more times after an error, waiting [delayMs] before each retry. */
fun <T> Single<T>.retryWithDelay(times: Int, delayMs: Long): Single<T> =
    retryWhen { errors ->
        errors.zipWith(Flowable.range(1, times + 1)) { error: Throwable, attempt: Int -> Pair(error, attempt) }
            .flatMap { (error, attempt) ->
                if (attempt > times) Flowable.error<Long>(error)
                else Flowable.timer(delayMs, TimeUnit.MILLISECONDS)
            }
    }
