/*
 * Binds a list of Race items to item_race rows, using one view holder type for every position.
 * Each holder fills the number, background image, flag, code, name, location and date from its
 * race. A tap on the row container is forwarded to the onItemClick callback given at construction,
 * and the base adapter's items and setItems hold and replace the list.
 */
package com.calvodex.formulae.features.championship.races

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvodex.formulae.common.ui.base.BaseListAdapter
import com.calvodex.domain.models.Race
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.ui.views.RaceNameShallowFontView
import com.calvodex.formulae.common.ui.utils.DateFormatter
import com.calvodex.formulae.common.ui.base.BaseViewHolder
import com.calvodex.formulae.common.ui.utils.getColorCompat
import com.calvodex.formulae.common.ui.utils.getDrawableCompat
import com.calvodex.formulae.common.ui.utils.firstImage
import com.calvodex.formulae.common.ui.utils.inflate

class RacesAdapter(private val onItemClick: (race: Race) -> Unit) :
    BaseListAdapter<Race, BaseViewHolder<Race>>() {

    override fun onBindViewHolder(holder: BaseViewHolder<Race>, position: Int) {
        // Binds the race now at this position, and bindView sets every view, so a reused holder
        // keeps nothing from its previous row.
        holder.bindView(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Race> {
        val itemView = parent.inflate(R.layout.item_race)
        return RacesViewHolder(itemView)
    }

    /**
     * It is an inner class so the click listener can reach the adapter's onItemClick.
     */
    inner class RacesViewHolder(itemView: View) : BaseViewHolder<Race>(itemView) {
        override fun bindView(component: Race) {
            itemView.apply {
                // A race with no sequence shows number 0.
                findViewById<RaceNameShallowFontView>(R.id.itemRaceNumber).setRaceNumber(component.sequence ?: 0)
                findViewById<ImageView>(R.id.itemRaceBackgroundImage).apply {
                    // This is null when the race has no images or the first image has no url, and
                    // the placeholder drawable is passed to loadImage in either case.
                    val imageUrl =
                        component.images?.firstImage?.url
                    val context = context
                    loadImage(
                        imageUrl,
                        context.getDrawableCompat(R.color.filter_background),
                        true
                    ) {
                        // The callback given to loadImage tints the background ImageView with the
                        // transparent-background color.
                        itemView.findViewById<ImageView>(R.id.itemRaceBackgroundImage).setColorFilter(
                            itemView.context.getColorCompat(R.color.tint_transparent_background)
                        )
                    }
                }
                findViewById<ImageView>(R.id.itemRaceCountryFlag).apply {
                    loadImage(component.raceFlag?.url)
                }
                findViewById<TextView>(R.id.itemRaceCode).apply {
                    text = component.raceCode ?: ""
                }
                findViewById<TextView>(R.id.itemRaceName).apply {
                    text = component.raceName ?: ""
                }
                findViewById<TextView>(R.id.itemRaceLocation).apply {
                    // Joins city and country as "city, country", so Rome and Italy give "Rome,
                    // Italy".
                    text = String.format("%s, %s", component.city, component.country)
                }
                findViewById<TextView>(R.id.itemRaceDate).apply {
                    text = DateFormatter.formatDate(component.raceDate)
                }
                // The listener captures the race from this bind, so a recycled row reports the
                // race it shows now.
                findViewById<ConstraintLayout>(R.id.itemRaceContainer).setOnClickListener {
                    onItemClick(component)
                }
            }
        }
    }

    /** Shows [races] (the past and upcoming lists' name for setItems). */
    fun updateRaces(races: List<Race>) = setItems(races)
}
