package com.torsano.pagecontrols

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Property delegate that reads the scope identifier argument of a fragment.
 */
class ScopeIdDelegate<T, V>(val fragment: Fragment){

    operator fun getValue(thisRef: T, property: KProperty<*>): String {
        // The cast throws if the arguments or this key are missing, or the value is not a String.
        return fragment.arguments?.get("ARG_DATA_SOURCE_ID") as String
    }

}
