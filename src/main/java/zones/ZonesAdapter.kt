/*
 * Shows zones through ListAdapter, which compares each newly submitted list with the previous one
 * using DIFF and updates only the rows that changed. Each row tints one shared icon with its zone
 * type's colour.
 */
package zones

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.Zone
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.inflate

/** The e-village zones: icon in the zone's colour and name; a tap reports the zone. */
class ZonesAdapter(private val onZoneClick: (Zone) -> Unit) : ListAdapter<Zone, ZonesAdapter.ZoneHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ZoneHolder(parent.inflate(R.layout.item_zone))

    override fun onBindViewHolder(holder: ZoneHolder, position: Int) = holder.bind(getItem(position))

    inner class ZoneHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.zoneIcon)
        private val name: TextView = view.findViewById(R.id.zoneName)

        fun bind(zone: Zone) {
            // forType falls back to the DEFAULT colour when the zone type is null, so every row
            // gets a tint.
            val style = ZoneIcons.forType(zone.zoneType)
            icon.setImageResource(style.iconRes)
            // statusBarColor holds a colour resource id, so it is resolved to an actual colour
            // through the context before tinting.
            icon.setColorFilter(ContextCompat.getColor(itemView.context, style.statusBarColor))
            name.text = zone.displayName
            itemView.setOnClickListener { onZoneClick(zone) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Zone>() {
            // Zones with the same id count as the same row, and equals then decides whether that
            // row is redrawn. A changed zone therefore updates in place instead of being removed
            // and inserted.
            override fun areItemsTheSame(oldItem: Zone, newItem: Zone) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Zone, newItem: Zone) = oldItem == newItem
        }
    }
}
