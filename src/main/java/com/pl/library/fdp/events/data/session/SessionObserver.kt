package com.pl.library.fdp.events.data.session

/**
 * Notified by a [SessionService] each time a new session has been started and stored.
 */
interface SessionObserver {
    fun onSessionStarted()
}
