package b8

// The names this package's callers import, joined to the older screens' shared classes.
typealias WebContentFragment = com.calvodex.formulae.features.webview.WebContentFragment
