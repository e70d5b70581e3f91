package com.pl.library.fdp.events.data.entities

/**
 * Payload item types are stored with short values in the database
 */
const val PAYLOAD_ITEM_TYPE_STRING = "s"
/**
 * These letters are stored in rows, so changing one makes old rows read back as STRING.
 */
const val PAYLOAD_ITEM_TYPE_BOOLEAN = "b"
const val PAYLOAD_ITEM_TYPE_LONG = "l"

/**
 * Type of an event attribute value, with its short serialised name.
 */
internal enum class AttributeType (val serialisedName: String) {
    /**
     * Event Attribute is a String.
     */
    STRING(PAYLOAD_ITEM_TYPE_STRING),

    /**
     *  Event Attribute is a long.
     */
    LONG(PAYLOAD_ITEM_TYPE_LONG),

    /**
     *  Event Attribute is a boolean.
     */
    BOOLEAN(PAYLOAD_ITEM_TYPE_BOOLEAN)
}
