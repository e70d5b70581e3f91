package h7

// The names this package's callers import, joined to the older screens' classes.
typealias MapFilterListener = mapui.MapFilterListener
