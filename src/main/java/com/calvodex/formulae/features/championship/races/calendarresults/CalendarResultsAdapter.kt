/*
 * Renders a race's results as one header row followed by one row per driver result, picking the
 * view holder from each item's viewType. View type 0 inflates the header layout, and a tap
 * anywhere on that row runs the callback passed to the constructor. View type 1 inflates a result
 * row that shows the position, the driver's name, the time, a circular flag image and a
 * position-change indicator. Each bind reads its item by position from the base list adapter's
 * items and first turns off the view-page padding.
 */
package com.calvodex.formulae.features.championship.races.calendarresults

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.ui.views.CTAButton
import com.calvodex.formulae.common.ui.base.BaseListAdapter
import com.calvodex.formulae.common.ui.base.BaseViewHolder
import com.calvodex.formulae.common.ui.utils.combine
import com.calvodex.formulae.common.ui.utils.getDriverImage
import com.calvodex.formulae.common.ui.utils.inflate

class CalendarResultsAdapter(
    private var onViewAllResultClick: () -> Unit,
) : BaseListAdapter<CalendarResultItem, BaseViewHolder<CalendarResultItem>>() {
    /**
     * Binds one driver result; when an item's result is null nothing is written, so a recycled row
     * keeps whatever the previous item left in it.
     */
    inner class CalendarResultViewHolder(itemView: View) :
        BaseViewHolder<CalendarResultItem>(itemView) {

        override fun bind(component: CalendarResultItem) {
            component.result?.let { sessionResult ->
                with(itemView) {
                    findViewById<TextView>(R.id.resultPosition).text =
                            sessionResult.position.toString()
                    // The indicator image comes from positionDrawable, fed with the starting and
                    // finishing positions that combine passes to the block.
                    combine(sessionResult.startingPosition, sessionResult.position) { startingPosition, position ->
                        findViewById<ImageView>(R.id.positionIndicator)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    positionDrawable(startingPosition, position)
                                )
                            )
                    }
                    findViewById<TextView>(R.id.driverFirstName).text =
                            sessionResult.shorterFirstName
                    findViewById<TextView>(R.id.driverLastName).text =
                            sessionResult.lastName
                    findViewById<TextView>(R.id.resultTime).text =
                            sessionResult.timeForUI
                    // The flag URL is the image chosen by getDriverImage from the driver's images;
                    // a null driver or image list sends a null URL to loadImage.
                    findViewById<ImageView>(R.id.driverFlag).loadImage(
                        component.driver?.images?.getDriverImage()?.url,
                        circleCrop = true
                    )
                }
            }
        }

        // Raw drawable ids of the position gained / lost indicators
        private fun positionDrawable(startingPosition: Int, position: Int): Int {
            // A smaller finishing number than starting number means places were gained: start 5,
            // finish 2 takes the second branch, start 2, finish 5 falls to else, and start 3,
            // finish 3 gives the equal indicator.
            return when {
                startingPosition == position ->
                    R.drawable.position_equal_indicator
                startingPosition > position ->
                    2131231179
                else ->
                    2131231177
            }
        }
    }

    /**
     * Binds the header row; a null header skips binding, and the listener sits on the whole item
     * view rather than only on the CTA button.
     */
    inner class HeaderViewHolder(itemView: View) : BaseViewHolder<CalendarResultItem>(itemView) {
        override fun bind(component: CalendarResultItem) {
            component.header?.let { header ->
                with(itemView) {
                    findViewById<CTAButton>(R.id.viewAllButton).setTitle(header.title)
                    setOnClickListener { onViewAllResultClick() }
                }
            }
        }
    }

    /**
     * These numbers must match the viewType values carried by CalendarResultItem; any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CalendarResultItem> =
        when (viewType) {
            0 ->
                HeaderViewHolder(parent.inflate(R.layout.item_calendar_results_header))
            1 ->
                CalendarResultViewHolder(parent.inflate(R.layout.item_calendar_result))
            else ->
                throw IllegalArgumentException("Unknown calendar result view type")
        }

    /**
     * Padding is switched off on every bind because holders are recycled between positions.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<CalendarResultItem>, position: Int) {
        holder.enableViewPagePadding(false)
        holder.bind(items[position])
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    companion object
}
