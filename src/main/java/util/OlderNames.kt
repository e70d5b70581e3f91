package util

// The names this package's callers import, joined to the older screens' shared helpers.
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

typealias TranslationUtils = com.calvodex.formulae.common.ui.utils.TranslationUtils

fun <T : Any> observe(liveData: LiveData<out T?>, owner: LifecycleOwner, onChanged: (T) -> Unit) = com.calvodex.formulae.common.ui.utils.observe(liveData, owner, onChanged)
