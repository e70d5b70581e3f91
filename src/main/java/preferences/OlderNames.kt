package preferences

// The names this package's callers import, joined to the older screens' shared classes.
typealias AppPreferences = com.calvodex.domain.preferences.AppPreferences
