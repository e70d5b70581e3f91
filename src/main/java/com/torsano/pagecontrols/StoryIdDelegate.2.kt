package com.torsano.pagecontrols

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Reads ARG_STORY_ID. Throws if the arguments or the key are missing.
 */
class StoryIdDelegate(private val fragment: Fragment) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = fragment.arguments?.get("ARG_STORY_ID") as String
}
