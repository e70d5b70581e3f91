package viewmodels

// The names this package's callers import, joined to the older screens' shared classes.
typealias BaseViewModel = com.calvodex.formulae.common.ui.base.BaseViewModel

typealias RacesViewModel = n6.RacesViewModel
