package b6

// The names this package's callers import, joined to the older screens' shared classes.
typealias BaseFragment = com.calvodex.formulae.common.ui.base.BaseFragment
