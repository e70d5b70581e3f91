package dates

// The names this package's callers import, joined to the older screens' classes.
typealias DateFormatter = com.calvodex.formulae.common.ui.utils.DateFormatter
