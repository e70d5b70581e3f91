/*
 * Bundles zones, facility events and persisted map filters into one immutable value.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Event
import com.calvodex.domain.models.Zone

data class MapAdditionalData(
    val zonesList: List<Zone>,
    val facilitiesList: List<Event>,
    val mapFilters: List<FilterPersistence>
)
