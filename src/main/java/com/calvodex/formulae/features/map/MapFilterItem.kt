/*
 * Models one row of the map filter list, either a section header or a filter row, told apart by
 * viewType. Identity fields are fixed, while selected and visible are changed by the adapter as
 * switches toggle and sections collapse, and the companion builds zone rows.
 */
package com.calvodex.formulae.features.map

import com.calvodex.domain.models.SubType
import com.calvodex.domain.models.Zone
import com.calvodex.formulae.features.map.utils.MapFilterType
import zones.ZoneIcons

/**
 * Item for the map filter adapter. Either section bar or filter item.
 */
open class MapFilterItem(
    val viewType: ViewType,
    val filterType: MapFilterType,
    val title: String,
    val hasFilter: Boolean,
    selected: Boolean,
    val icon: Int? = null,
    val subType: SubType? = null,
    visible: Boolean = true,
) {
    /**
     * Holds the row's switch state.
     */
    var selected: Boolean = selected
    /**
     * Rows with this false are left out of the adapter's visibleItems.
     */
    var visible: Boolean = visible

    /**
     * The adapter keys on ordinal, not these integer values.
     */
    enum class ViewType(val viewType: Int) {
        SECTION(1),
        FILTER(2)
    }

    companion object {
        /**
         * Zone rows carry no subType and no switch, and start selected and visible.
         */
        fun create(zone: Zone): MapFilterItem {
            return MapFilterItem(
                viewType = MapFilterItem.ViewType.FILTER,
                hasFilter = false,
                title = zone.displayName,
                filterType = MapFilterType.ZONE_ITEM,
                icon = ZoneIcons.forType(zone.zoneType).iconRes,
                selected = true,
            )
        }
    }
}
