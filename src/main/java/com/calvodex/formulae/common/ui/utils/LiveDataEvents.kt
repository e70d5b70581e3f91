package com.calvodex.formulae.common.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calvodex.formulae.common.arch.DataState
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/** Older screens: a value handed to observers once (a navigation or a signal), not again on re-subscription. */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value -> if (pending.compareAndSet(true, false)) observer.onChanged(value) }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Signals without a value. */
    fun call() {
        value = null
    }
}

/** Tells the observers again (same value), e.g. after the data behind it changed. */
fun <T> MutableLiveData<T>.notifyObservers() {
    value = value
}

/** Older screens: the state of a screen's data fetch; an error of type [E] maps to the connection or unexpected-error state. */
class DataStateLiveData<E : Throwable> : MutableLiveData<DataState>() {

    fun setFetchingInProgress() {
        value = DataState.FETCHING_IN_PROGRESS
    }

    fun setFetched() {
        value = DataState.FETCHED
    }

    fun setSeasonNotActive() {
        value = DataState.SEASON_NOT_ACTIVE
    }

    fun setError(error: E) {
        value = if (error is IOException) DataState.CONNECTION_ERROR else DataState.FETCHING_ERROR
    }
}

