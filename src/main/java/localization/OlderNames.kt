package localization

// The names this package's callers import, joined to the older screens' shared classes.
typealias TranslationsViewModel = com.calvodex.formulae.common.ui.base.TranslationsViewModel

fun translate(key: String, translations: Map<String, String>?): String = com.calvodex.formulae.common.ui.utils.translate(key, translations)
