/*
 * Maps serialized template strings to enum constants; serializedValue is internal, so code outside
 * the module converts only through get.
 */
package com.pl.library.fdp.widgets.data.entities

enum class WidgetTemplate(
    internal val serializedValue: String,
) {
    Default("default"),
    Template2("template-2"),
    Template3("template-3"),
    Unknown("unknown");

    companion object {
        // A missing value maps to Default, an unrecognised one to Unknown
        fun get(serializedValue: String?): WidgetTemplate {
            // For example "template-2" gives Template2 and "template-9" gives Unknown, while null
            // skips the let block entirely.
            val enumValue = serializedValue?.let { value ->
                WidgetTemplate.values().find { it.serializedValue == value } ?: WidgetTemplate.Unknown
            }
            return enumValue ?: WidgetTemplate.Default
        }
    }
}
