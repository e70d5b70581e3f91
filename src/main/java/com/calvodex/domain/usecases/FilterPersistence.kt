/*
 * Holds a filter's visibility and builds its key: filterType 3 with a subtype of ordinal 2 gives
 * "3.2", and with no subtype gives "3".
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.SubType

class FilterPersistence(
    val filterType: Int,
    val isVisible: Boolean,
    val subType: SubType? = null
) {

    fun getKey(): String {
        return subType?.let {
            "$filterType.${it.ordinal}"
        } ?: filterType.toString()
    }
}
