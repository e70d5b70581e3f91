package holders

// The names this package's callers import, joined to the older screens' shared classes.
typealias BaseViewHolder<T> = com.calvodex.formulae.common.ui.base.BaseViewHolder<T>
