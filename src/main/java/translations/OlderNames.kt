package translations

// The names this package's callers import, joined to the older screens' shared classes.
typealias TranslationsViewModel = com.calvodex.formulae.common.ui.base.TranslationsViewModel
