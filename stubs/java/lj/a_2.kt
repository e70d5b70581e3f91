// Stand-in for the Rover SDK's permissions notifier (package `lj` as the app names it): the app tells the
// SDK which location permission it holds. Nothing listens here.
package lj

interface a_2 {
    /** A permission the app now holds. */
    fun b(permission: String)
}
