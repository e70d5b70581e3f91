/*
 * Maps integer codes to round or square list cells through an invoke lookup.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep

@Keep
enum class StorytellerListViewCellType(val value: Int) {
    ROUND(0), SQUARE(1);

    @Keep
    companion object {

        operator fun invoke(findValue: Int): StorytellerListViewCellType {
            // Throws NoSuchElementException for unknown codes, such as 2.
            return values().first { it.value == findValue }
        }
    }
}
