package i6

/** The app store's answer on a newer version of the app: none, one (maybe mandatory) at [url], or no answer. */
sealed class UpdateState {
    class UpdateAvailable(private val url: String, private val mandatory: Boolean) : UpdateState() {
        fun url(): String = url
        fun isMandatory(): Boolean = mandatory
    }

    object NoUpdate : UpdateState()

    class Error(val cause: Throwable) : UpdateState()
}
