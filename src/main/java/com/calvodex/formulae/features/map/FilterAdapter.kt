/*
 * Drives a RecyclerView of map filter rows grouped into zone, track and facility sections, each a
 * section header followed by its filter rows. Setting zones or event lists rebuilds the full items
 * list, and visibleItems holds the subset whose visible flag is set, which is what the adapter
 * actually shows. Switch toggles update the item's selected flag and report to the
 * MapFilterListener, and section toggles also show or hide that section's rows through
 * updateSection. When an Event to filter is passed in, every section starts deselected, only the
 * matching facility row is turned on, and the zone and track rows are hidden. restoreFilters
 * replays saved states onto the built items without persisting them again.
 */
package com.calvodex.formulae.features.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.Zone
import com.calvodex.domain.usecases.FilterPersistence
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.views.FormulaSwitchView
import com.calvodex.formulae.features.map.utils.MapFilterType
import com.calvodex.data.logging.Logger
import mapui.MapFilterListener
import t5.SubTypeIcons
import com.calvodex.formulae.common.ui.utils.TranslationUtils

/**
 * When facilityToFilter is non-null, every rebuild passes true as isCar to the section builders
 * and then selects only that facility's row.
 */
class FilterAdapter(
    private val facilityToFilter: Event?,
) : RecyclerView.Adapter<FilterAdapter.FilterItemViewHolder>() {

    /**
     * Each inner list is a group of events shown as one row, and only its first element supplies
     * the row's title, subtype and default selection.
     */
    private var facilityEvents: List<List<Event>>? = null
    private var trackEvents: List<List<Event>>? = null
    private var zones: List<Zone>? = null
    private var translations: Map<String, String>? = null

    /**
     * Nullable, so notifications fired before setListener are skipped through the safe calls.
     */
    private var listener: MapFilterListener? = null

    /**
     * Full list of built rows, kept in zone, track, facilities order; visibleItems is derived from
     * it, and adapter positions index into visibleItems.
     */
    private val items: MutableList<MapFilterItem> = ArrayList()
    private var visibleItems: List<MapFilterItem> = ArrayList()

    abstract inner class FilterItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // lastInSection is true when the row is the final one or the next row is a section header.
        abstract fun bind(item: MapFilterItem, position: Int, lastInSection: Boolean)
    }

    inner class SectionViewHolder(itemView: View) : FilterItemViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.mapFilterSectionTitle)
        private val divider: View = itemView.findViewById(R.id.mapFilterDividerArea)
        private val sectionSwitch: FormulaSwitchView = itemView.findViewById(R.id.mapFilterSectionSwitch)

        override fun bind(item: MapFilterItem, position: Int, lastInSection: Boolean) {
            // The header at position 0 has nothing above it, so its divider area is hidden.
            divider.visibility = if (position == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            title.text = item.title
            sectionSwitch.visibility = if (item.hasFilter) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Order matters: the flag is updated and the listener told before updateSection, which
            // resets the child rows' visible and selected flags to the same value and notifies the
            // range change.
            sectionSwitch.initWithStateCallback(item.selected) {
                item.selected = it
                listener?.notifyFilterChanged(item.filterType, it, null, null)
                updateSection(item.filterType, it)
            }
        }
    }

    inner class FilterViewHolder(itemView: View) : FilterItemViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.mapFilterTitle)
        private val filterSwitch: FormulaSwitchView = itemView.findViewById(R.id.mapFilterSwitch)
        private val divider: View = itemView.findViewById(R.id.mapFilterDividerLine)
        val pinIcon: ImageView = itemView.findViewById(R.id.mapFilterPinIcon)

        override fun bind(item: MapFilterItem, position: Int, lastInSection: Boolean) {
            // Hides the divider under the final row of a section, so the next header's divider
            // area separates sections instead.
            divider.visibility = if (lastInSection) {
                View.GONE
            } else {
                View.VISIBLE
            }
            title.text = item.title
            filterSwitch.visibility = if (item.hasFilter) {
                View.VISIBLE
            } else {
                View.GONE
            }
            filterSwitch.initWithStateCallback(item.selected) {
                item.selected = it
                listener?.notifyFilterChanged(item.filterType, it, item.subType, null)
            }
            // Cleared first because holders are recycled, and an item with no icon would otherwise
            // keep the previous row's pin.
            pinIcon.setImageDrawable(null)
            item.icon?.let { icon ->
                pinIcon.setImageResource(icon)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FilterItemViewHolder {
        // View types are enum ordinals (SECTION 0, FILTER 1), matching getItemViewType, not the
        // enum's viewType field.
        return if (viewType == MapFilterItem.ViewType.SECTION.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_map_filter_section, parent, false)
            SectionViewHolder(view)
        } else if (viewType == MapFilterItem.ViewType.FILTER.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_map_filter, parent, false)
            FilterViewHolder(view)
        } else {
            throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        // The size check short-circuits before position + 1 is read, so the last row never indexes
        // past the end; with 4 rows, position 3 is last without looking at index 4.
        val lastInSection = (visibleItems.size - 1 == position ||
                visibleItems[position + 1].viewType == MapFilterItem.ViewType.SECTION)
        holder.bind(visibleItems[position], position, lastInSection)
    }

    override fun getItemCount(): Int = visibleItems.size

    override fun getItemViewType(position: Int): Int = visibleItems[position].viewType.ordinal

    fun setListener(listener: MapFilterListener) {
        this.listener = listener
    }

    fun setEventLists(facilityEvents: List<List<Event>>?, trackEvents: List<List<Event>>?) {
        this.facilityEvents = facilityEvents
        this.trackEvents = trackEvents
        rebuildItems()
    }

    fun setTranslations(translations: Map<String, String>) {
        this.translations = translations
        // Rebinds existing rows only; titles already stored in items keep the text chosen at the
        // last rebuild.
        notifyDataSetChanged()
    }

    fun setZones(zones: List<Zone>) {
        // Sorted here so zone rows follow display-name order in every rebuild.
        this.zones = zones.sortedWith(ZoneNameComparator())
        rebuildItems()
    }

    fun restoreFilters(filters: List<FilterPersistence>) {
        for (filter in filters) {
            // filterType is stored as the enum ordinal, and a value outside MapFilterType.values()
            // throws ArrayIndexOutOfBoundsException.
            val filterType = MapFilterType.values()[filter.filterType]
            when (filterType) {
                MapFilterType.ZONE, MapFilterType.TRACK -> {
                    val item: MapFilterItem? = items.find {
                        it.filterType == filterType
                    }
                    item?.selected = filter.isVisible
                    // persist = false, so replaying saved states does not write them back.
                    listener?.notifyFilterChanged(filterType, filter.isVisible, persist = false)
                    updateSection(filterType, filter.isVisible)
                }
                MapFilterType.FACILITIES -> {
                    val item: MapFilterItem? = items.find {
                        it.filterType == filterType
                    }
                    item?.selected = filter.isVisible
                    // Facility rows are built visible, so only a hidden saved state needs the
                    // listener call and the row collapse.
                    if (!filter.isVisible) {
                        listener?.notifyFilterChanged(filterType, filter.isVisible, persist = false)
                        updateSection(filterType, filter.isVisible)
                    }
                }
                MapFilterType.FACILITY_ITEM, MapFilterType.TRACK_ITEM -> {
                    val item: MapFilterItem? = items.find {
                        // Item rows are matched by both type and subtype, since many rows share
                        // each item type.
                        it.filterType == filterType && it.subType == filter.subType
                    }
                    item?.selected = filter.isVisible
                    listener?.notifyFilterChanged(filterType, filter.isVisible, filter.subType, persist = false)
                }
                else -> {
                    Logger.log("Other types should not be filterable")
                }
            }
        }
        // Refreshes every switch, since the selected flags above changed without per-row
        // notifications.
        notifyDataSetChanged()
    }

    /**
     * Returns a builder lambda that rebuildItems invokes at once; it appends the facilities header
     * and one row per event group. With isCar true the header and all rows start deselected,
     * otherwise rows follow showByDefault.
     */
    private fun createFacilitiesCallback(isCar: Boolean): (List<List<Event>>) -> Unit = { events ->
        val title =
            translations?.let { TranslationUtils.translate("facilities", it) } ?: "Facilities"
        items.add(
            MapFilterItem(
                viewType = MapFilterItem.ViewType.SECTION,
                hasFilter = true,
                title = title,
                filterType = MapFilterType.FACILITIES,
                selected = isCar.not(),
            )
        )
        for (facility in events) {
            // first() throws NoSuchElementException on an empty group, so each inner list must
            // hold at least one event.
            items.add(
                MapFilterItem(
                    viewType = MapFilterItem.ViewType.FILTER,
                    hasFilter = true,
                    title = facility.first().title,
                    filterType = MapFilterType.FACILITY_ITEM,
                    icon = SubTypeIcons.forSubType(facility.first().subType),
                    selected = if (isCar) {
                        false
                    } else {
                        facility.first().showByDefault
                    },
                    subType = facility.first().subType,
                )
            )
        }
    }

    /**
     * Same shape as the facilities builder, but track rows have hasFilter false, so only the
     * section switch is shown and the rows are toggled as a block.
     */
    private fun createTrackCallback(isCar: Boolean): (List<List<Event>>) -> Unit = { events ->
        val title =
            translations?.let { TranslationUtils.translate("track", it) } ?: "Track"
        items.add(
            MapFilterItem(
                viewType = MapFilterItem.ViewType.SECTION,
                hasFilter = true,
                title = title,
                filterType = MapFilterType.TRACK,
                selected = isCar.not(),
            )
        )
        for (trackItem in events) {
            items.add(
                MapFilterItem(
                    viewType = MapFilterItem.ViewType.FILTER,
                    hasFilter = false,
                    title = trackItem.first().title,
                    filterType = MapFilterType.TRACK_ITEM,
                    icon = SubTypeIcons.forSubType(trackItem.first().subType),
                    selected = if (isCar) {
                        false
                    } else {
                        trackItem.first().showByDefault
                    },
                    subType = trackItem.first().subType,
                )
            )
        }
    }

    /**
     * Appends the zones header and one row per zone built by MapFilterItem.create, which gives
     * each row no switch and selected true.
     */
    private fun addZoneItems(zones: List<Zone>, isCar: Boolean) {
        val title =
            translations?.let { TranslationUtils.translate("zones", it) } ?: "Zones"
        val zoneItems = mutableListOf(
            MapFilterItem(
                viewType = MapFilterItem.ViewType.SECTION,
                hasFilter = true,
                title = title,
                filterType = MapFilterType.ZONE,
                selected = isCar.not(),
            )
        )

        zoneItems.addAll(zones.map {
            MapFilterItem.create(it)
        })
        items.addAll(zoneItems)
    }

    /**
     * Sections are rebuilt from scratch in zone, track, facilities order, and any section whose
     * source is still null is left out.
     */
    private fun rebuildItems() {
        items.clear()
        zones?.let {
            addZoneItems(it, facilityToFilter != null)
        }
        trackEvents?.let {
            createTrackCallback(facilityToFilter != null)(it)
        }
        facilityEvents?.let {
            createFacilitiesCallback(facilityToFilter != null)(it)
        }
        facilityToFilter?.let {
            selectFacility(it)
            // visibleItems points at items itself here so updateSection can find the zone and
            // track headers; updateSection then replaces it with a filtered copy.
            visibleItems = items
            updateSection(MapFilterType.ZONE, false)
            updateSection(MapFilterType.TRACK, false)
        } ?: run {
            visibleItems = items
        }
        notifyDataSetChanged()
    }

    /**
     * Takes the first row whose subType equals the facility's, and if none matches nothing is
     * selected or reported. Otherwise every row except the facilities header, including the other
     * headers, is reported to the listener with its current selected state.
     */
    private fun selectFacility(facility: Event) {
        val facilityItemToSelect: MapFilterItem? = items.find {
            it.subType == facility.subType
        }
        facilityItemToSelect?.let {
            it.selected = true
            for (item in items) {
                if (item.filterType == MapFilterType.FACILITIES) {
                    item.selected = true
                } else {
                    listener?.notifyFilterChanged(item.filterType, item.selected, item.subType, persist = false)
                }
            }
        }
    }

    /**
     * Sets visible and selected on every row of the item type the section maps to through
     * sectionToItemType, then refilters visibleItems and notifies the range right after the
     * header; a zones header at index 0 with 3 zone rows hidden gives notifyItemRangeRemoved(1,
     * 3).
     */
    private fun updateSection(type: MapFilterType, isVisible: Boolean) {
        // Looked up before refiltering, so the index matches the list the RecyclerView currently
        // shows.
        val sectionIndex = visibleItems.indexOfFirst { it.filterType == type }
        var itemCount = 0
        items.forEach { item ->
            if (item.filterType == type.sectionToItemType()) {
                item.visible = isVisible
                item.selected = isVisible
                itemCount++
            }
        }
        visibleItems = items.filter {
            it.visible
        }
        if (isVisible) {
            this@FilterAdapter.notifyItemRangeInserted(sectionIndex+1, itemCount)
        } else {
            this@FilterAdapter.notifyItemRangeRemoved(sectionIndex+1, itemCount)
        }
    }
}
