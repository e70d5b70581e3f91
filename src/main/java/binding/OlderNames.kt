package binding

// The names this package's callers import, joined to the older screens' shared classes.
typealias DataStateBinder = com.calvodex.formulae.common.ui.utils.DataStateBinder
