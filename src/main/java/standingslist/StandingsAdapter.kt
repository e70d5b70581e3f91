/*
 * Keeps its own copy of the standings items and binds every row, whatever its kind, through one
 * layout and one holder type. The holder picks the row's kind from which of the item's team and
 * driver is set. The tap callbacks come in through the constructor and are attached again on each
 * bind.
 */
package standingslist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.AppImageType
import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.Team
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.ui.utils.inflate
import com.calvodex.formulae.features.championship.standings.StandingsItem

/**
 * The standings rows: a header (title and season) or a team or driver with position, name and points.
 * A tap on a team or a driver row reports it.
 */
class StandingsAdapter(
    private val onTeamClick: (Team) -> Unit,
    private val onDriverClick: (Driver) -> Unit
) : RecyclerView.Adapter<StandingsAdapter.RowHolder>() {

    private val items = ArrayList<StandingsItem>()

    /**
     * Replaces the whole list by copying the given items, so later changes to the caller's list do
     * not reach the adapter until the next call. Every row is then redrawn, with no per-row change
     * animation.
     */
    fun setItems(newItems: List<StandingsItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(parent.inflate(R.layout.item_standings))

    override fun onBindViewHolder(holder: RowHolder, position: Int) = holder.bind(items[position])

    inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val positionView: TextView = view.findViewById(R.id.standingsPosition)
        private val image: ImageView = view.findViewById(R.id.standingsImage)
        private val name: TextView = view.findViewById(R.id.standingsName)
        private val subtitle: TextView = view.findViewById(R.id.standingsSubtitle)
        private val points: TextView = view.findViewById(R.id.standingsPoints)

        // A team takes precedence over a driver, so an item carrying both shows as a team row. An
        // item with neither is a header.
        fun bind(item: StandingsItem) {
            val team = item.team
            val driver = item.driver
            // Each branch sets all five views and the click listener because holders are reused.
            // Without that, a header bound into a holder that last showed a driver would keep that
            // driver's image, points and tap.
            when {
                team != null -> {
                    positionView.text = team.position.toString()
                    name.text = team.teamName
                    subtitle.text = ""
                    points.text = team.points.toString()
                    // The first image of type TEAM_LOGO is used; when there is none, null is
                    // passed on to loadImage.
                    image.loadImage(team.images.firstOrNull { it.type == AppImageType.TEAM_LOGO }?.url)
                    itemView.setOnClickListener { onTeamClick(team) }
                }
                driver != null -> {
                    positionView.text = driver.position.toString()
                    name.text = driver.driverName
                    subtitle.text = driver.teamName
                    points.text = driver.points.toString()
                    image.loadImage(driver.images.firstOrNull { it.type == AppImageType.DRIVER }?.url)
                    itemView.setOnClickListener { onDriverClick(driver) }
                }
                else -> {
                    positionView.text = ""
                    name.text = item.title
                    subtitle.text = item.season
                    points.text = ""
                    image.setImageDrawable(null)
                    itemView.setOnClickListener(null)
                }
            }
        }
    }
}
