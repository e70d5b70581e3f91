package mapui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/** The map's info window: the marker's title (markers without a title open none). */
class InfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? =
        marker.title?.takeIf { it.isNotEmpty() }?.let { title -> TextView(context).apply { text = title } }
}
