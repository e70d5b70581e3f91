package home

// The names this package's callers import, joined to the older screens' classes.
typealias HomeViewModel = d7.HomeViewModel
