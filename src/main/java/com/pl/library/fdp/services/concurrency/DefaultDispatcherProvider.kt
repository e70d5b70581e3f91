/*
 * Maps each DispatcherProvider call to the matching kotlinx.coroutines Dispatchers object. main()
 * returns the narrower MainCoroutineDispatcher type, which still satisfies the interface's
 * CoroutineDispatcher return type.
 */
package com.pl.library.fdp.services.concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Default implementation using the standard kotlinx.coroutines Dispatchers
 */
class DefaultDispatcherProvider : DispatcherProvider {
    override fun main(): MainCoroutineDispatcher = Dispatchers.Main
    override fun default(): CoroutineDispatcher = Dispatchers.Default
    override fun io(): CoroutineDispatcher = Dispatchers.IO
    override fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
