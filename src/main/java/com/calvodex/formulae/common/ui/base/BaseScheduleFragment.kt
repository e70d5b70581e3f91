/*
 * Base for schedule list fragments: it builds the event list, routes taps and favourite toggles,
 * and keeps the list in step with changes made on the event details screen. A subclass must call
 * setupRecycler to create the adapter, whose callbacks feed onFavouriteEventChange and
 * onEventClick. A tap either opens the map centred on a facility or opens event details with a
 * shared-element transition. The details result is read back in onActivityResult to refresh that
 * event and report its favourite state.
 */
package com.calvodex.formulae.common.ui.base

import schedule.ScheduleAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.Event
import com.calvodex.formulae.R
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.features.eventdetails.EventDetailsActivity
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.features.map.MapActivity
import com.calvodex.formulae.common.ui.utils.BundleBuilder
import com.calvodex.formulae.common.ui.utils.AndroidUtils

abstract class BaseScheduleFragment : BaseFragment() {

    /**
     * Must be set through applyEventFilters before it is read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventFilters: Map<String, String>

    /** The filter titles (translations) the schedule screens show. */
    @JvmName("applyEventFilters")
    fun setEventFilters(filters: Map<String, String>) {
        eventFilters = filters
    }
    protected lateinit var linearLayoutManager: LinearLayoutManager
    protected lateinit var eventsAdapter: ScheduleAdapter

    override fun onResume() {
        super.onResume()
        // The adapter exists only after setupRecycler has run, so this check avoids touching an
        // uninitialised property when the fragment resumes earlier.
        if (::eventsAdapter.isInitialized) {
            eventsAdapter.releaseLayouter()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_generic_schedule
    abstract fun onFavouriteEventChange(event: Event, isFavourite: Boolean)

    open fun onEventClick(event: Event, view: View) {
        Analytics(context).trackEventClick(event)
        activity?.run {
            // Facilities whose subtype has no details screen go to the map instead, passing the
            // event as the facility to centre on; every other event opens details.
            if (event.isFacility() && !event.subType.haveDetails) {
                val args = BundleBuilder.build { put(MapActivity::facilityToCenterMapTo, event) }
                startActivity(Intent(this, MapActivity::class.java).addFlags(0).apply {
                    // BundleBuilder.build may return null. Extras are attached only when present.
                    if (args != null) {
                        putExtras(args)
                    }
                })
            } else {
                (requireActivity() as HomeActivity).setSkipNextResume(true)
                // The cast above requires the host to be HomeActivity. The tapped view is the
                // shared element, paired with the transition name string.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        Pair(view, this@BaseScheduleFragment.resources.getString(R.string.transition_e_village_schedule))
                )
                // 888: request code for the event details screen
                this@BaseScheduleFragment.startActivityForResult(
                        EventDetailsActivity.createIntent(this, event),
                        888,
                        options.toBundle()
                )
            }
        }
    }

    protected fun setupRecycler(recycler: RecyclerView) {
        // The second callback's view, named progressBar, is what onEventClick uses as the shared
        // transition element.
        eventsAdapter = ScheduleAdapter({ event, isFavourite ->
            onFavouriteEventChange(event, isFavourite)
        }, { event, progressBar ->
            onEventClick(event, progressBar)
        })
        recycler.adapter = eventsAdapter
        recycler.itemAnimator = DefaultItemAnimator().apply {
            // With change animations off, in-place updates such as updateEvent rebind without a
            // cross-fade.
            supportsChangeAnimations = false
        }
        linearLayoutManager = LinearLayoutManager(activity)
        recycler.layoutManager = linearLayoutManager

        // The divider is added only when the fragment is attached and the drawable resolves;
        // otherwise the list has no divider.
        context?.let {
            val decoration = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
            AndroidUtils.getDrawable(it, R.drawable.list_divider)?.let { dividerDrawable ->
                decoration.setDrawable(dividerDrawable)
                recycler.addItemDecoration(decoration)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with data from the details request counts. The adapter
        // refreshes the event by id and its current isFavourite is passed on, so an event
        // unfavourited on details reaches onFavouriteEventChange with false.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            val event = data.getSerializableExtra("ARG_CHANGED_EVENT")
            if (event is Event) {
                eventsAdapter.updateEvent(event.id)
                onFavouriteEventChange(event, event.isFavourite)
            }
        }
    }
}
