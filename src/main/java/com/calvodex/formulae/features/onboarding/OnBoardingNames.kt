package com.calvodex.formulae.features.onboarding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** LiveData observation as the onboarding screen names it (`g`): every value, for the owner's lifetime. */
internal fun <T> LiveData<T>.g(owner: LifecycleOwner, onChanged: (T) -> Unit) = observe(owner) { onChanged(it) }
