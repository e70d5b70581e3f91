package bundle

// The names this package's callers import, joined to the older screens' shared helpers.

typealias BundleBuilder = com.calvodex.formulae.common.ui.utils.BundleBuilder
