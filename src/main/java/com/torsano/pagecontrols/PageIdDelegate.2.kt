package com.torsano.pagecontrols

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Reads ARG_PAGE_ID. Throws if the arguments or the key are missing.
 */
class PageIdDelegate(private val fragment: Fragment) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = fragment.arguments?.get("ARG_PAGE_ID") as String
}
