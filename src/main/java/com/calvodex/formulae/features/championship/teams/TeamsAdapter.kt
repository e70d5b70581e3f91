/*
 * Shows teams in a RecyclerView and binds each into an item_team row by finding its views by id on
 * every bind. setItems replaces the whole list and redraws all rows. Taps on the header or on a
 * driver name go to the constructor callbacks.
 */
package com.calvodex.formulae.features.championship.teams

import android.view.LayoutInflater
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
import com.calvodex.formulae.common.ui.utils.findImageOfType

/** One row per team: logo, name and its first two drivers; taps go to [onTeamClick] / [onDriverClick]. */
class TeamsAdapter(
    private val onTeamClick: (Team) -> Unit,
    private val onDriverClick: (Driver) -> Unit
) : RecyclerView.Adapter<TeamsAdapter.TeamHolder>() {

    /**
     * Keeps no view references, so each bind looks its views up again.
     */
    class TeamHolder(view: View) : RecyclerView.ViewHolder(view)

    private val teams = ArrayList<Team>()

    fun setItems(items: List<Team>) {
        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list stay
         * unseen until the next setItems.
         */
        teams.clear()
        teams.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = teams.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TeamHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_team, parent, false))

    override fun onBindViewHolder(holder: TeamHolder, position: Int) {
        val team = teams[position]
        with(holder.itemView) {
            findViewById<ImageView>(R.id.teamLogo).loadImage(team.images.findImageOfType(AppImageType.TEAM_LOGO)?.url)
            findViewById<TextView>(R.id.teamName).text = team.teamName
            findViewById<View>(R.id.teamHeader).setOnClickListener { onTeamClick(team) }
            // Always fills exactly two name slots. With one driver, the second slot is blank and
            // tapping it does nothing, and drivers past the second are not shown. Text and
            // listener are reset on every bind because recycled rows keep the previous team's
            // values.
            listOf(R.id.firstDriverName, R.id.secondDriverName).forEachIndexed { index, id ->
                val driver = team.drivers.getOrNull(index)
                findViewById<TextView>(id).apply {
                    text = driver?.let { "${it.firstName} ${it.lastName}" } ?: ""
                    setOnClickListener { driver?.let(onDriverClick) }
                }
            }
        }
    }
}
