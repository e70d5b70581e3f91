package maps

import android.annotation.SuppressLint
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

/** The older map screen's map: the calls it makes on the Maps SDK's map, under the names it uses. */
class MapDelegate(val map: GoogleMap) {

    fun interface OnMarkerClickListener : GoogleMap.OnMarkerClickListener
    fun interface OnInfoWindowClickListener : GoogleMap.OnInfoWindowClickListener
    fun interface OnMyLocationButtonClickListener : GoogleMap.OnMyLocationButtonClickListener
    fun interface OnMapClickListener : GoogleMap.OnMapClickListener

    val uiSettings: UiSettings get() = map.uiSettings
    val maxZoomLevel: Float get() = map.maxZoomLevel

    fun setBuildingsEnabled(enabled: Boolean) = map.setBuildingsEnabled(enabled)
    fun setIndoorEnabled(enabled: Boolean) = map.setIndoorEnabled(enabled)
    fun setTrafficEnabled(enabled: Boolean) { map.isTrafficEnabled = enabled }
    fun setInfoWindowAdapter(adapter: GoogleMap.InfoWindowAdapter) = map.setInfoWindowAdapter(adapter)
    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener) = map.setOnInfoWindowClickListener(listener)
    fun setOnMarkerClickListener(listener: OnMarkerClickListener) = map.setOnMarkerClickListener(listener)
    fun setOnMyLocationButtonClickListener(listener: OnMyLocationButtonClickListener) =
        map.setOnMyLocationButtonClickListener(listener)
    fun setOnMapClickListener(listener: OnMapClickListener) = map.setOnMapClickListener(listener)
    fun setMapStyle(style: MapStyleOptions?): Boolean = map.setMapStyle(style)
    fun moveCamera(update: CameraUpdate) = map.moveCamera(update)
    fun animateCamera(update: CameraUpdate) = map.animateCamera(update)
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: GoogleMap.CancelableCallback?) =
        map.animateCamera(update, durationMs, callback)
    fun clear() = map.clear()

    @SuppressLint("MissingPermission")
    fun setMyLocationEnabled(enabled: Boolean) { map.isMyLocationEnabled = enabled }

    fun addMarker(options: MarkerOptions): Marker? = map.addMarker(options)
    fun addPolygon(options: PolygonOptions): Polygon = map.addPolygon(options)
    fun addPolyline(options: PolylineOptions): Polyline = map.addPolyline(options)
}

/** A screen that gets its map once the map fragment has it. */
interface OnMapReadyListener : OnMapReadyCallback {
    fun onMapReady(p0: MapDelegate)

    override fun onMapReady(googleMap: GoogleMap) = onMapReady(MapDelegate(googleMap))
}
