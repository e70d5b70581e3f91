package extras

// The names this package's callers import, joined to the older screens' shared helpers.
import android.os.Bundle

typealias ArgumentProperty<T> = com.calvodex.formulae.common.ui.utils.ArgumentProperty<T>
typealias BundleBuilder = com.calvodex.formulae.common.ui.utils.BundleBuilder
typealias IntentExtrasBuilder = com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
typealias Extras = com.calvodex.formulae.common.ui.utils.BundleBuilder

fun buildExtras(block: IntentExtrasBuilder.() -> Unit): Bundle? = com.calvodex.formulae.common.ui.utils.buildBundle(block)
