/*
 * Lists drivers with photo and full name through a ListAdapter, so the caller submits whole lists
 * and DIFF works out which rows changed. Each bound row passes the url of the driver's DRIVER-type
 * image, or null when there is none, and hands the driver to the click callback.
 */
package com.calvodex.formulae.features.radio.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.AppImageType
import com.calvodex.domain.models.Driver
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.ui.utils.findImageOfType

/** The drivers one can listen to: photo and name; a tap hands the driver to [onDriverClick]. */
class RadioListAdapter(private val onDriverClick: (Driver) -> Unit) :
    ListAdapter<Driver, RadioListAdapter.DriverHolder>(DIFF) {

    class DriverHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DriverHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_radio_driver, parent, false))

    override fun onBindViewHolder(holder: DriverHolder, position: Int) {
        val driver = getItem(position)
        with(holder.itemView) {
            findViewById<TextView>(R.id.radioDriverName).text = "${driver.firstName} ${driver.lastName}"
            findViewById<ImageView>(R.id.radioDriverImage).loadImage(driver.images.findImageOfType(AppImageType.DRIVER)?.url)
            setOnClickListener { onDriverClick(driver) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Driver>() {
            // Rows match by driverId, so a driver whose name or photo changes keeps its row and is
            // only rebound; a new id means one row removed and one inserted.
            override fun areItemsTheSame(oldItem: Driver, newItem: Driver) = oldItem.driverId == newItem.driverId
            // Driver's equals decides whether a kept row needs rebinding.
            override fun areContentsTheSame(oldItem: Driver, newItem: Driver) = oldItem == newItem
        }
    }
}
