/*
 * Three size classes an Event holds in its eventItemSizeType field.
 */
package com.calvodex.domain.models

enum class EventItemSizeType {
    SMALL, MEDIUM, LARGE
}
