/*
 * Session-tracking contract: current-id lookup, background and foreground hooks, observer
 * registration, and starting fresh sessions.
 */
package com.pl.library.fdp.events.data.session

interface SessionService {

    suspend fun loadCurrentSessionId(): String?

    fun onAppBackgrounded()

    fun onAppForegrounded()

    fun register(observer: SessionObserver)

    suspend fun startNewSession(): String?

    fun unregister(observer: SessionObserver)

}
