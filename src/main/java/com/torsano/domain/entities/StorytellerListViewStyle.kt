/*
 * Maps integer codes 0 to 2 to auto, light or dark styles.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep

@Keep
enum class StorytellerListViewStyle(val value: Int) {
    AUTO(0), LIGHT(1), DARK(2);

    companion object {

        fun fromValue(findValue: Int): StorytellerListViewStyle {
            // Unknown codes, such as 3, throw NoSuchElementException from first.
            return values().first { it.value == findValue }
        }
    }
}
