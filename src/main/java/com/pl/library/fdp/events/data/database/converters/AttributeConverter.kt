/*
 * Converts attribute types to the short strings stored in the attributes table and back.
 */
package com.pl.library.fdp.events.data.database.converters

import androidx.room.TypeConverter
import com.pl.library.fdp.events.data.entities.AttributeType
import com.pl.library.fdp.events.data.entities.PAYLOAD_ITEM_TYPE_BOOLEAN
import com.pl.library.fdp.events.data.entities.PAYLOAD_ITEM_TYPE_LONG

internal class AttributeConverter {
    // Unknown values fall back to STRING
    @TypeConverter fun toAttributeType(value: String) = when (value) {
        // Example: a stored "b" reads as BOOLEAN, while "s" or an unexpected "x" both read as
        // STRING.
        PAYLOAD_ITEM_TYPE_BOOLEAN -> AttributeType.BOOLEAN
        PAYLOAD_ITEM_TYPE_LONG    -> AttributeType.LONG
        else -> AttributeType.STRING
    }

    /**
     * Writes use the enum's own short name, so STRING, LONG and BOOLEAN store "s", "l" and "b".
     */
    @TypeConverter fun toAttributeString(itemType: AttributeType) = itemType.serialisedName
}
