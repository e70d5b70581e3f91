package dr

// The names this package's callers import, joined to the older screens' shared classes.
typealias Logger = com.calvodex.data.logging.Logger

/** The logger as two older screens name it: `c` logs a debug message. */
object a_2 {
    fun c(message: String) = com.calvodex.data.logging.Logger.debug(message)
}
