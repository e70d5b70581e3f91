package com.calvodex.data.repositories

import android.annotation.SuppressLint
import com.calvodex.data.cache.CacheStore
import com.calvodex.domain.exceptions.ConnectionException
import com.calvodex.domain.exceptions.NoContentException
import com.calvodex.domain.exceptions.UnexpectedException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvodex.data.errors.ErrorHandler
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import com.calvodex.data.logging.Logger
import com.calvodex.data.remote.DomainConvertible
import retrofit2.Response

/**
 * Base repository class that handles cache and response logic
 *
 * @param cacheStore cacheStore instance
 */
open class BaseRepository(private val cacheStore: CacheStore) {

    private val disposable = CompositeDisposable()

    /**
     * When true, a successful response with a null body throws ConnectionException instead of
     * UnexpectedException.
     */
    private var shouldThrowConnectionException = false

    /**
     * Method used to perform request using cache and network
     *
     * @param emitter emitter from flowable
     * @param cache cached data
     * @param apiResponse [Observable] with a callback for success/error
     * @param DOMAIN the model to be emitted
     * @param REMOTE the API model that is returned by the service
     */
    private fun <DOMAIN : Any, REMOTE : DomainConvertible<DOMAIN>> doCacheAndNetwork(
        emitter: FlowableEmitter<DOMAIN>,
        cache: Single<DOMAIN>,
        apiResponse: Observable<Response<REMOTE>>,
        cacheKey: String
    ) {
        val disposable = CompositeDisposable().also { emitter.setDisposable(it) }
        // When the cache Single succeeds, the cached value reaches the subscriber before the
        // network call is made. When it fails, for example because nothing is stored yet, the
        // network-only path below runs instead.
        cache.subscribe({ cachedResult ->
            emitter.onNext(cachedResult)

            apiResponse.subscribe({ response ->
                try {
                    val result = processResponse(response).toDomain()

                    // Comparison uses DOMAIN's equals. The network result is emitted and cached
                    // only when it differs from the cached value; otherwise the flow just
                    // completes after the cached emission.
                    if (result != cachedResult) {
                        emitAndSaveCache(emitter, result, cacheKey)
                    } else {
                        completeAndDisposeDomain(emitter)
                    }
                } catch (unexpectedException: UnexpectedException) {
                    emitter.onError(unexpectedException)
                }
            }, { exception ->
                if (!ErrorHandler.isHandled(exception)) {
                    emitter.onError(exception)
                }
                completeAndDisposeDomain(emitter)
            }).addTo(disposable)
        }, {
            apiResponse.subscribe({ response ->
                try {
                    // A 204 is rejected only when there is no cached value. With a cached value, a
                    // 204 reaches processResponse, whose null body gives UnexpectedException.
                    checkIfHasContent(response)
                    emitAndSaveCache(emitter, processResponse(response).toDomain(), cacheKey)
                } catch (unexpectedException: UnexpectedException) {
                    emitter.onError(unexpectedException)
                } catch (noContentException: NoContentException) {
                    emitter.onError(noContentException)
                } finally {
                    // Completion runs even after onError. A Flowable.create emitter ignores
                    // signals after its first terminal event, so the error still wins.
                    completeAndDisposeDomain(emitter)
                }
            }, { exception ->
                emitter.onError(exception)
                completeAndDisposeDomain(emitter)
            }).addTo(disposable)
        }).addTo(disposable)
    }

    /**
     * Method used to perform request using cache and network
     *
     * @param emitter emitter from flowable
     * @param cache cached data
     * @param apiResponse [Observable] with a callback for success/error
     * @param DOMAIN the model to be emitted
     * @param REMOTE the API model that is returned by the service
     */
    private fun <DOMAIN, REMOTE : DomainConvertible<DOMAIN>> doCacheAndNetworkForList(
        emitter: FlowableEmitter<List<DOMAIN>>,
        cache: Single<List<DOMAIN>>,
        apiResponse: Observable<Response<List<REMOTE>>>,
        cacheKey: String
    ) {
        val disposable = CompositeDisposable().also { emitter.setDisposable(it) }
        cache.subscribe({ cachedResult ->
            emitter.onNext(cachedResult)

            apiResponse.subscribe({ response ->
                try {
                    // Each remote item is converted in order, so list equality below compares
                    // element by element.
                    val result = processResponse(response).map { it.toDomain() }
                    if (result != cachedResult) {
                        emitAndSaveCache(emitter, result, cacheKey)
                    } else {
                        completeAndDisposeDomain(emitter)
                    }
                } catch (unexpectedException: UnexpectedException) {
                    emitter.onError(unexpectedException)
                    completeAndDisposeDomain(emitter)
                }
            }, { exception ->
                if (!ErrorHandler.isHandled(exception)) {
                    emitter.onError(exception)
                }
                completeAndDisposeDomain(emitter)
            }).addTo(disposable)
        }, {
            apiResponse.subscribe(
                { response ->
                    try {
                        checkIfHasContent(response)
                        val result = processResponse(response).map { it.toDomain() }
                        emitAndSaveCache(emitter, result, cacheKey)
                    } catch (unexpectedException: UnexpectedException) {
                        emitter.onError(unexpectedException)
                    } catch (noContentException: NoContentException) {
                        emitter.onError(noContentException)
                    } finally {
                        completeAndDisposeDomain(emitter)
                    }
                },
                { exception ->
                    emitter.onError(exception)
                    completeAndDisposeDomain(emitter)
                }
            ).addTo(disposable)
        }).addTo(disposable)
    }

    /**
     * Method used to perform request through network and fallback to cache on exception
     *
     * @param emitter emitter from flowable
     * @param cache cached data
     * @param apiResponse [Observable] with a callback for success/error
     * @param DOMAIN the model to be emitted
     * @param REMOTE the API model that is returned by the service
     */
    private fun <DOMAIN : Any, REMOTE : DomainConvertible<DOMAIN>> doNetwork(
        emitter: FlowableEmitter<DOMAIN>,
        cache: Single<DOMAIN>,
        apiResponse: Observable<Response<REMOTE>>,
        cacheKey: String
    ) {
        val disposable = CompositeDisposable().also { emitter.setDisposable(it) }
        apiResponse.subscribe({ response ->
            try {
                checkIfHasContent(response)
                emitAndSaveCache(emitter, processResponse(response).toDomain(), cacheKey)
            } catch (unexpectedException: UnexpectedException) {
                emitter.onError(unexpectedException)
            } catch (noContentException: NoContentException) {
                emitter.onError(noContentException)
            } finally {
                completeAndDisposeDomain(emitter)
            }
        }, {
            // On network failure the cached value is the fallback. The BiConsumer receives a null
            // value when the cache Single fails, and then the original network error is emitted.
            cache.subscribe { firstCacheResult, _ ->
                run {
                    if (firstCacheResult != null) {
                        emitter.onNext(firstCacheResult)
                        completeAndDisposeDomain(emitter)
                    } else {
                        emitter.onError(it)
                        completeAndDisposeDomain(emitter)
                    }
                }
            }.addTo(disposable)
        }).addTo(disposable)
    }

    private fun <DOMAIN, REMOTE : DomainConvertible<DOMAIN>> doNetworkForList(
        emitter: FlowableEmitter<List<DOMAIN>>,
        cache: Single<List<DOMAIN>>,
        apiResponse: Observable<Response<List<REMOTE>>>,
        cacheKey: String
    ) {
        val disposable = CompositeDisposable().also { emitter.setDisposable(it) }
        apiResponse.subscribe({ response ->
            try {
                checkIfHasContent(response)
                val result = processResponse(response).map { item -> item.toDomain() }
                emitAndSaveCache(emitter, result, cacheKey)
            } catch (unexpectedException: UnexpectedException) {
                emitter.onError(unexpectedException)
            } catch (noContentException: NoContentException) {
                emitter.onError(noContentException)
            } finally {
                completeAndDisposeDomain(emitter)
            }
        }, {
            // Same fallback as doNetwork. An empty cached list is non-null and is emitted as a
            // valid result.
            cache.subscribe { firstCacheResult, _ ->
                run {
                    if (firstCacheResult != null) {
                        emitter.onNext(firstCacheResult)
                        completeAndDisposeDomain(emitter)
                    } else {
                        emitter.onError(it)
                        completeAndDisposeDomain(emitter)
                    }
                }
            }.addTo(disposable)
        }).addTo(disposable)
    }

    /**
     * Process data fetched from API and cache to use in another observable
     * @param cacheSource cached data
     * @param responseSource response with result for success/error
     * @param tag key chosen to save and retrieve cache, unique define your object
     * @param strategy type of strategy to be used, default is 'CACHE_AND_NETWORK'
     * @return [FlowableOnSubscribe] running the chosen strategy
     */
    protected fun <DOMAIN : Any, REMOTE : DomainConvertible<DOMAIN>> processCacheAndResponse(
        cacheSource: Single<DOMAIN>,
        responseSource: Observable<Response<REMOTE>>,
        tag: String,
        strategy: RepositoryStrategy = RepositoryStrategy.CACHE_AND_NETWORK
    ): FlowableOnSubscribe<DOMAIN> {

        // The chosen strategy runs on each subscription, so every subscriber triggers its own
        // cache read and network call.
        return FlowableOnSubscribe {
            // Strategies other than NETWORK and CACHE_AND_NETWORK do nothing, so the Flowable
            // neither emits nor terminates.
            when (strategy) {
                RepositoryStrategy.NETWORK -> doNetwork(it, cacheSource, responseSource, tag)
                RepositoryStrategy.CACHE_AND_NETWORK -> doCacheAndNetwork(
                    it,
                    cacheSource,
                    responseSource,
                    tag
                )
                else -> Unit
            }
        }
    }

    protected fun <DOMAIN, REMOTE : DomainConvertible<DOMAIN>> processCacheAndResponseForList(
        cacheSource: Single<List<DOMAIN>>,
        responseSource: Observable<Response<List<REMOTE>>>,
        tag: String,
        strategy: RepositoryStrategy = RepositoryStrategy.CACHE_AND_NETWORK
    ): FlowableOnSubscribe<List<DOMAIN>> {
        return FlowableOnSubscribe {

            // Same dispatch as processCacheAndResponse; unmatched strategies leave the Flowable
            // silent.
            when (strategy) {
                RepositoryStrategy.NETWORK -> doNetworkForList(
                    it,
                    cacheSource,
                    responseSource,
                    tag
                )
                RepositoryStrategy.CACHE_AND_NETWORK -> doCacheAndNetworkForList(
                    it,
                    cacheSource,
                    responseSource,
                    tag
                )
                else -> Unit
            }
        }
    }

    /**
     * Emits the model, completes the emitter and saves the model to the cache
     * @param model the model to be emitted and saved
     * @param T the model type
     */
    @SuppressLint("CheckResult")
    private fun <T : Any> emitAndSaveCache(
        emitter: FlowableEmitter<T>,
        model: T,
        cacheKey: String
    ) {
        // The subscriber is served and completed before the save starts. A failed save is only
        // logged and never reaches the subscriber.
        emitter.onNext(model)
        emitter.onComplete()
        // This save is not added to the composite, so a later clear does not cancel it.
        cacheStore.save(model, cacheKey).subscribe({
            Logger.debug("Cache saved")
        }, {
            Logger.error("Error saving cache " + it.message)
        })
    }

    /**
     * Complete and clear composite disposable
     *
     * @param emitter FlowableEmitter
     * @param T emitted model type
     */
    private fun <T> completeAndDisposeDomain(emitter: FlowableEmitter<T>) {
        emitter.onComplete()
        // Each request keeps its subscriptions in its own composite, released by the emitter on
        // termination, so clearing the shared composite leaves other requests running.
        disposable.clear()
    }

    /**
     * Throws [NoContentException] when the response has no content (HTTP 204)
     *
     * @param response response from server
     */
    private fun <ANY> checkIfHasContent(response: Response<ANY>) {
        // 204 is HTTP No Content, so there is no body to convert.
        if (response.code() == 204) throw NoContentException()
    }

    /**
     * Processes the response from the API
     *
     * @param it response from server
     * @return parsed API model
     */
    protected fun <T> processResponse(it: Response<T>): T {
        // Any unsuccessful code, or a successful one with a null body, is logged to Crashlytics
        // with code and body and then thrown as UnexpectedException.
        val result: T?
        if (it.isSuccessful) {
            result = it.body()
            if (result != null) return result
            else if (shouldThrowConnectionException) throw ConnectionException()
        }
        val message = "Unexpected error while processing response ${it.message()}. Response success: ${it.isSuccessful}, code: ${it.code()} and body: ${it.body()}"
        FirebaseCrashlytics.getInstance().log(message)
        throw UnexpectedException(message)
    }
}
