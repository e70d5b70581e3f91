/*
 * Defines the closed set of failures the library reports, each an Exception with a fixed message.
 * Because the class is sealed, a `when` over Error can cover every case without an else branch.
 * Most cases wrap an optional underlying exception, passed to Exception as its cause and exposed
 * again through the overridden cause property.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep

@Keep
sealed class Error(
    msg: String,
    cause: Exception? = null,
) : Exception(msg, cause) {
    @Keep
    data class InitiailizationError(override val cause: Exception? = null) :
        Error("Storyteller initialization error. Cannot initialise.", cause)

    @Keep
    data class InvalidAPIKeyError(override val cause: Exception? = null) :
        Error("Storyteller initialization error. Ensure the correct API key is used,", cause)

    @Keep
    data class NetworkTimeoutError(override val cause: Exception? = null) :
        Error("Storyteller initialization error. Ensure the device has access to network.", cause)

    @Keep
    data class JSONParseError(override val cause: Exception? = null) :
        Error("Storyteller initialization error. Problem with parsing settings", cause)

    /**
     * As an object this case has one shared instance and no cause, so every report of it is the
     * same exception object.
     */
    @Keep
    object InvalidUserError : Error("User id is not valid. Ensure the API key is correct.")

    @Keep
    object ContentNotFoundError : Error("Unable to load content for user. Ensure the API key is correct.")

    /**
     * link is placed into the message as is, so a null link reads as "null" in the text.
     */
    @Keep
    data class InvalidDeepLinkError(val link: String?) :
        Error("Unable to open content. Ensure $link is a valid Storyteller deep link")

    /**
     * Unlike the other data classes here, cause is required and cannot be null.
     */
    @Keep
    data class VideoInitializationError(override val cause: Exception) :
        Error("Unable to initialize exo-player. Too many encoders in use", cause)

    @Keep
    data class NetworkError(override val cause: Exception? = null) :
        Error("Problem with getting the data from network. ", cause)

    @Keep
    data class SettingsError(override val cause: Exception? = null) :
        Error("Unable to load settings. Please check connection and try again", cause)

    data class LocalSettingsNotFoundError(override val cause: Exception? = null) :
        Error("Unable to get settings. No local settings found", cause)

    @Keep
    data class StorytellerError(override val cause: Exception? = null) :
        Error("Unclassified Storyteller exception", cause)

    @Keep
    data class OperationNotOnMainThreadError(override val cause: Exception? = null) :
        Error("This operation should be run on the main thread", cause)

    @Keep
    data class CollectionDoesNotHaveClipWithIdError(override val cause: Exception? = null) :
        Error("Collection does not have clip with id", cause)
}
