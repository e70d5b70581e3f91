/*
 * Maps serialized widget type strings to constants, for example "in-line-banner" to Promo.
 */
package com.pl.library.fdp.widgets.data.entities

enum class WidgetType(
    val serializedValue: String,
) {
    Promo("in-line-banner"),
    Interstitial("interstitial"),
    Popup("pop-up"),
    Pinned("pinned"),
    Unknown("unknown");

    companion object {
        fun get(serializedValue: String?): WidgetType {
            // Null and unmatched strings both give Unknown here, whereas WidgetTemplate.get maps
            // null to Default.
            return values().find { it.serializedValue == serializedValue }
                ?: Unknown
        }
    }
}
