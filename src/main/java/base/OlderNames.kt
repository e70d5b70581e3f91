package base

// The names this package's callers import, joined to the older screens' shared classes.
typealias BaseFragment = com.calvodex.formulae.common.ui.base.BaseFragment
typealias BaseFragment2 = com.calvodex.formulae.common.ui.base.BaseFragment2
typealias BaseActivity = com.calvodex.formulae.common.ui.base.BaseActivity
typealias BaseListAdapter<T, VH> = com.calvodex.formulae.common.ui.base.BaseListAdapter<T, VH>
