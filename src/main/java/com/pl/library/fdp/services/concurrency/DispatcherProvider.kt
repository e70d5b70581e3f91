package com.pl.library.fdp.services.concurrency

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides coroutine dispatchers for different threading needs
 */
interface DispatcherProvider {
    /** 
     * Dispatcher for operations that should run on the main/UI thread 
     */
    fun main(): CoroutineDispatcher
    
    /** 
     * Dispatcher for CPU-intensive operations
     */
    fun default(): CoroutineDispatcher
    
    /** 
     * Dispatcher for I/O operations
     */
    fun io(): CoroutineDispatcher
    
    /** 
     * Dispatcher that runs immediately in the current thread
     */
    fun unconfined(): CoroutineDispatcher
}
