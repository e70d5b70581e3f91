// Stand-in for the Rover SDK's push service (package `bk` as the app names it): takes push tokens and the
// SDK's own push messages. No SDK runs here.
package bk

interface RoverService {
    fun registerToken(token: String)
    fun handleRoverMessage(data: Map<String, String>): Boolean
}
