package livedata

// The names this package's callers import, joined to the older screens' shared helpers.
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import com.calvodex.formulae.common.ui.utils.observeData as observeValues
import com.calvodex.formulae.common.ui.utils.observeWith as observeAll

typealias DataStateLiveData<E> = com.calvodex.formulae.common.ui.utils.DataStateLiveData<E>

fun <T> LiveData<T>.observeLiveDataNonNull(owner: LifecycleOwner, onChanged: (T) -> Unit) = observeValues(owner, onChanged)
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, onChanged: (T) -> Unit) = observeAll(owner, onChanged)
