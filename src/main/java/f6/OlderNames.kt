package f6

// The names this package's callers import, joined to the older screens' classes.
typealias ZoneIcons = zones.ZoneIcons
