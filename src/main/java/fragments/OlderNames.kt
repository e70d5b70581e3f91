package fragments

// The names this package's callers import, joined to the older screens' shared classes.
typealias BaseFragment2 = com.calvodex.formulae.common.ui.base.BaseFragment
