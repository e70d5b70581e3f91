/*
 * Exception for incorrect FDP setup; the message is prefixed and defaults to a session-start hint.
 */
package com.pl.library.fdp.config

class FdpInitialisationError(message: String = DEFAULT_ERROR_MESSAGE) :
    Exception("FDP library has not been initialised correctly >>> $message") {

    companion object {
        const val DEFAULT_ERROR_MESSAGE = "Ensure a new session was started during startup"
    }
}
