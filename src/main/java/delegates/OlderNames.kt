package delegates

// The names this package's callers import, joined to the older screens' shared helpers.

typealias ArgumentProperty<T> = com.calvodex.formulae.common.ui.utils.ArgumentProperty<T>
typealias ClassArgumentDelegate<T> = com.calvodex.formulae.common.ui.utils.ExtraProperty<T>
