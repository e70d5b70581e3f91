package m1

import androidx.lifecycle.MutableLiveData

/** LiveData as the schedule view models name it: `n` sets the value (on the main thread). */
class h_2<T> : MutableLiveData<T>() {
    fun n(value: T) = setValue(value)
}
