package mapmodel

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions

// The Maps SDK's drawn things, under the names the older map screen uses.
typealias MapMarker = com.google.android.gms.maps.model.Marker
typealias MarkerBuilder = com.google.android.gms.maps.model.MarkerOptions
/** A filled area of the map (shown or hidden by its filter). */
typealias ToggleItem = com.google.android.gms.maps.model.Polygon
/** A line of the map (shown or hidden by its filter). */
typealias VisibilityItem = com.google.android.gms.maps.model.Polyline

object BitmapDescriptors {
    fun fromResource(resId: Int): BitmapDescriptor = BitmapDescriptorFactory.fromResource(resId)
    fun fromBitmap(bitmap: android.graphics.Bitmap): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
}

object RawResources {
    fun loadRawResourceStyle(context: Context, resId: Int): MapStyleOptions =
        MapStyleOptions.loadRawResourceStyle(context, resId)
}
