package logging

// The names this package's callers import, joined to the older screens' shared classes.
typealias Logger = com.calvodex.data.logging.Logger
