package com.calvodex.formulae.common.ui.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/** Older screens: observes [liveData] for [owner]'s lifetime, skipping null values. */
fun <T : Any> observe(liveData: LiveData<out T?>, owner: LifecycleOwner, onChanged: (T) -> Unit) {
    liveData.observe(owner) { value -> value?.let(onChanged) }
}

/** Older screens: observes every value (null too) for [owner]'s lifetime. */
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { onChanged(it) }
}
