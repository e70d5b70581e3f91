package listeners

// The names this package's callers import, joined to the older screens' shared classes.
typealias SwitchListener = com.calvodex.formulae.common.ui.utils.SwitchListener
