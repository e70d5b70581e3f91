package mapui

import com.calvodex.domain.models.PolyFeatureType
import com.calvodex.domain.models.SubType
import com.calvodex.formulae.features.map.utils.MapFilterType

/** What the map's filter list tells the map: a filter (a section, a facility kind or a feature) turned on or off. */
interface MapFilterListener {

    /** [isByUser]: the user flipped it (stored and counted); otherwise the list only applies visibility. */
    fun onFilterChanged(
        mapFilterType: MapFilterType,
        show: Boolean,
        detailsType: SubType?,
        featureType: PolyFeatureType?,
        isByUser: Boolean
    )

    /** The filter list's call: [persist] false for changes the list makes itself. */
    fun notifyFilterChanged(
        mapFilterType: MapFilterType,
        show: Boolean,
        detailsType: SubType? = null,
        featureType: PolyFeatureType? = null,
        persist: Boolean = true
    ) = onFilterChanged(mapFilterType, show, detailsType, featureType, persist)
}
