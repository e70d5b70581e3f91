package e7

// The names this package's callers import, joined to the older screens' shared classes.
typealias HomeMenuListener = com.calvodex.formulae.features.home.HomeMenuListener
