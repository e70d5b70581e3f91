package location

import android.content.Context
import com.google.android.gms.location.LocationServices

// The fused location provider, under the names the older map screen uses.
typealias LocationClient = com.google.android.gms.location.FusedLocationProviderClient
typealias LocationCallbackBase = com.google.android.gms.location.LocationCallback

object LocationClientFactory {
    fun create(context: Context): LocationClient = LocationServices.getFusedLocationProviderClient(context)
}
