// Stand-in for the Rover SDK's service container (package `yi` as the app names it): hands out the SDK's
// services by their interface. Here no service is registered, so every lookup finds nothing.
package yi

class ServiceContainer private constructor() {

    private val services = HashMap<Class<*>, Any>()

    fun <T : Any> resolve(type: Class<T>): T? = type.cast(services[type])

    companion object {
        /** The SDK's container; null until the SDK is initialised (it never is here). */
        val instance: ServiceContainer? = null
    }
}
