// Stand-in for the Rover SDK (io.rover.sdk): hands push tokens and Rover push payloads to the SDK.
package io.rover.sdk.notifications

interface PushReceiverInterface {
    fun onTokenRefresh(token: String?)

    fun onMessageReceivedData(parameters: Map<String, String>): Boolean
}
