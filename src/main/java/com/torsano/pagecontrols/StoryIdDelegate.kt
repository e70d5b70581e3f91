package com.torsano.pagecontrols

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Property delegate that resolves the story identifier argument for a fragment.
 */
class StoryIdDelegate<T, V> (private val fragment: Fragment){

    operator fun getValue(thisRef: T, property: KProperty<*>): String {
        // Fails with a cast exception when the arguments or ARG_STORY_ID are missing or not a
        // String.
        return fragment.arguments?.get("ARG_STORY_ID") as String
    }

}
