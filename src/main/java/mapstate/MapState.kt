/*
 * Turns the race's map data into Google Maps objects and records each drawn object in lists that
 * the caller owns and passes in. Events and zones become markers, and map features become
 * polylines or polygons. MapItem and ZoneItem pair a drawn object with the sub type, feature type
 * or zone that the filters match on. ClickableMapItem keeps a line's or area's points and title
 * for picking by tap. The renderer keeps no state beyond those lists, so rendering the same input
 * twice draws and records it twice.
 */
package mapstate

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.LocationType
import com.calvodex.domain.models.MapFeature
import com.calvodex.domain.models.PolyFeatureType
import com.calvodex.domain.models.SubType
import com.calvodex.domain.models.Zone
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.GoogleMap

/** A drawn thing of the map ([element]: marker, area or line) with what its filters match on. */
class MapItem(val element: Any, val subType: SubType? = null, val featureType: PolyFeatureType? = null)

/** A zone's marker. */
class ZoneItem(val element: Any, val zone: Zone)

/** A drawn area ([isPolygon]) or line that a tap on the map can pick. */
class ClickableMapItem(
    val isPolygon: Boolean,
    val points: List<LatLng>,
    val featureType: PolyFeatureType,
    val title: String
)

/** The race's map events and facilities. */
class EventsState(val events: List<Event>?)

/** The race's zones. */
class ZonesState(val zones: List<Zone>?)

/**
 * Draws the race's map on the map screen and keeps what it drew in the screen's lists (the filters
 * show and hide them).
 */
class MapFeatureRenderer(
    private val zoneItems: MutableList<ZoneItem>,
    private val trackItems: MutableList<MapItem>,
    private val facilityItems: MutableList<MapItem>,
    private val clickableItems: MutableList<ClickableMapItem>,
    private val facilityMarkers: MutableList<Marker>,
    private val zoneMarkers: MutableList<Marker>
) {

    @Suppress("UNUSED_PARAMETER")
    fun renderEvent(event: Event, map: GoogleMap, inflater: LayoutInflater, context: Context) {
        // The snippet is what a marker tap is later resolved by. A plain event gets its id (event
        // "e1" gets snippet "e1"), a facility with details gets the shared constant, and a
        // facility without details gets an empty string.
        val snippet = when {
            !event.isFacility() -> event.id
            event.subType.haveDetails -> FACILITY_WITH_DETAILS_SNIPPET
            else -> ""
        }
        // addMarker may return null, and then nothing is recorded. Markers start hidden unless
        // showByDefault or alwaysVisible is set; the filters change visibility later through the
        // recorded items.
        val marker = map.addMarker(
            MarkerOptions().position(LatLng(event.latitude, event.longitude)).title(event.title).snippet(snippet)
                .icon(BitmapDescriptorFactory.fromResource(t5.SubTypeIcons.forSubType(event.subType)))
                .visible(event.showByDefault || event.alwaysVisible)
        ) ?: return
        // Track events go only to trackItems. Other events go to both facilityItems and
        // facilityMarkers, so the same marker is held in two lists.
        if (event.locationType == LocationType.TRACK) {
            trackItems.add(MapItem(marker, event.subType))
        } else {
            facilityItems.add(MapItem(marker, event.subType))
            facilityMarkers.add(marker)
        }
    }

    fun renderLine(feature: MapFeature, type: PolyFeatureType, map: GoogleMap, width: Int) {
        val points = feature.points()
        // The opacity comes from text. A strokeOpacity that does not parse as a number becomes
        // null, which color() treats as fully opaque.
        val line = map.addPolyline(
            PolylineOptions().addAll(points).width(width.toFloat()).zIndex(type.zIndex)
                .color(color(feature.properties.stroke, feature.properties.strokeOpacity?.toDoubleOrNull()))
        )
        trackItems.add(MapItem(line, featureType = type))
        // The line is also kept as a non-polygon tap target under the feature's formatted name.
        clickableItems.add(ClickableMapItem(false, points, type, feature.properties.formattedName))
    }

    @Suppress("UNUSED_PARAMETER")
    fun renderPolygon(type: PolyFeatureType, feature: MapFeature, context: Context, inflater: LayoutInflater, map: GoogleMap) {
        val points = feature.points()
        // An empty point list returns before anything is drawn or recorded, which also keeps
        // centre() from dividing by zero.
        if (points.isEmpty()) return
        val properties = feature.properties
        // Fill opacity is passed as it is, stroke opacity is parsed from text, and the stroke
        // width falls back to 1.
        val polygon = map.addPolygon(
            PolygonOptions().addAll(points).zIndex(type.zIndex)
                .fillColor(color(properties.fill, properties.fillOpacity))
                .strokeColor(color(properties.stroke, properties.strokeOpacity?.toDoubleOrNull()))
                .strokeWidth(properties.strokeWidth ?: 1f)
        )
        trackItems.add(MapItem(polygon, featureType = type))
        clickableItems.add(ClickableMapItem(true, points, type, properties.formattedName))
        // Types with a fixed marker get a transparent marker, titled with the area's name, at the
        // mean of its points. For example, (0,0), (0,2), (2,2) and (2,0) give (1,1). It goes into
        // trackItems so that it is filtered together with its polygon.
        if (type.shouldDisplayFixedMarker()) {
            map.addMarker(
                MarkerOptions().position(centre(points)).title(properties.formattedName).snippet("")
                    .icon(BitmapDescriptorFactory.fromResource(com.calvodex.formulae.R.drawable.map_transparent_marker))
            )?.let { trackItems.add(MapItem(it, featureType = type)) }
        }
    }

    /**
     * The zone's id is the snippet, and MapViewModel.onMarkerSelected finds zones by id or display
     * name.
     */
    fun renderZone(zone: Zone, map: GoogleMap) {
        val marker = map.addMarker(
            MarkerOptions().position(LatLng(zone.latitude, zone.longitude)).title(zone.displayName).snippet(zone.id)
                .icon(BitmapDescriptorFactory.fromResource(zones.ZoneIcons.forType(zone.zoneType).iconRes))
        ) ?: return
        zoneItems.add(ZoneItem(marker, zone))
        zoneMarkers.add(marker)
    }

    /**
     * A list of coordinate pairs wins over a single point, and neither gives an empty list. The
     * first of each pair is the latitude.
     */
    private fun MapFeature.points(): List<LatLng> =
        geometry.coordinates.latLngArray?.map { LatLng(it.first, it.second) }
            ?: geometry.coordinates.latLng?.let { listOf(LatLng(it.first, it.second)) }
            ?: emptyList()

    /**
     * This is the plain mean of the points, so the list must not be empty; renderPolygon checks
     * this.
     */
    private fun centre(points: List<LatLng>) =
        LatLng(points.sumOf { it.latitude } / points.size, points.sumOf { it.longitude } / points.size)

    /** A GeoJSON colour ("#rrggbb") with its opacity (0..1); black when it has none. */
    private fun color(hex: String?, opacity: Double?): Int {
        // Color.parseColor throws on text it cannot read; that throw is caught here and the colour
        // becomes black.
        val rgb = hex?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.BLACK
        // Opacity is clamped to 0..1 and scaled to an alpha, so 0.5 gives 127 (127.5 truncated)
        // and 1.7 gives 255.
        return Color.argb(((opacity ?: 1.0).coerceIn(0.0, 1.0) * 255).toInt(), Color.red(rgb), Color.green(rgb), Color.blue(rgb))
    }

    companion object {
        /**
         * This is the snippet value marking a facility whose details can be opened; whatever reads
         * marker snippets compares against it.
         */
        const val FACILITY_WITH_DETAILS_SNIPPET = "FACILITY_WITH_DETAILS_SNIPPET"
    }
}
