/*
 * Supplies separate coroutine dispatchers for computation, IO and UI work through one interface.
 */
package com.pl.library.cms.nam.domain.di

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun computation(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
    fun ui(): CoroutineDispatcher
}
