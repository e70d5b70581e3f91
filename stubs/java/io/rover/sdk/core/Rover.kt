// Stand-in for the Rover SDK (io.rover.sdk, not served by a reachable registry): the shared instance and its
// service look-up (the members the older version calls). Nothing initialises the SDK here, so `shared` stays
// null and the app's `Rover.shared?.resolve(...)` calls do nothing, as on a device where Rover is not set up.
package io.rover.sdk.core

class Rover private constructor(private val services: Map<Class<*>, Any>) {

    fun <T : Any> resolve(type: Class<T>, name: String? = null): T? = type.cast(services[type])

    companion object {
        @JvmStatic
        var shared: Rover? = null
            private set
    }
}
