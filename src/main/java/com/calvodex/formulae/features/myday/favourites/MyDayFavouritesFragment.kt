/*
 * Shows the user's favourite events in a RecyclerView, with a sticky time/date header, or shows an
 * error view when there are none. Dependencies are injected in onAttach, before any of the
 * lateinit properties are read. onViewCreated asks the view model to load events for the raceId
 * and offset arguments and starts observing favourites. Each emitted list toggles between the list
 * state and the empty state and is passed to both the sticky header and the adapter. Translations
 * arrive through a separate observer that fills in the filters, the error view and the local-time
 * label text. Favourite toggles set an alarm and then update the view model.
 */
package com.calvodex.formulae.features.myday.favourites

import alarms.AlarmDelegate
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calvodex.domain.models.Event
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.base.BaseScheduleFragment
import com.calvodex.formulae.common.ui.views.ErrorView
import decorations.StickyTimeDecoration
import com.calvodex.formulae.common.ui.utils.ArgumentProperty
import myday.MyDayFavouritesViewModel
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.observe
import com.calvodex.formulae.common.ui.utils.NavigationHelper
import com.calvodex.formulae.common.ui.utils.TranslationUtils

class MyDayFavouritesFragment : BaseScheduleFragment() {

    /**
     * Null until setupViews creates the decoration, so the favourites observer uses a safe call
     * and skips the header until then.
     */
    private var stickyTimeHeader: StickyTimeDecoration? = null
    lateinit var viewModel: MyDayFavouritesViewModel
    lateinit var translationsViewModel: TranslationsViewModel
    lateinit var alarmDelegate: AlarmDelegate
    val raceId: String? by ArgumentProperty(null, String::class)
    /**
     * The boxed Integer class is passed rather than the primitive int class, so that the argument
     * can be null when absent.
     */
    val offset: Int? by ArgumentProperty(null, Int::class.javaObjectType.kotlin)

    override fun getLayoutId(): Int = R.layout.fragment_myday_schedule

    override fun getScreenName(): String = Analytics.Screen.SCHEDULE_FAVORITE.key

    companion object {
        /**
         * Takes the fragment explicitly because it lives in the companion. It does nothing when
         * translations is null, so the label and error view keep their current text.
         */
        private fun showTimeZoneMessage(fragment: MyDayFavouritesFragment, translations: Map<String, String>?) {
            translations?.let {
                fragment.apply {
                    setEventFilters(it)
                    requireView().findViewById<ErrorView>(R.id.myDayScheduleErrorView).setTranslations(it)
                    requireView().findViewById<TextView>(R.id.myDayScheduleConvertToLocalTimeLabel).text =
                        TranslationUtils.translate("time_zone_settings_message", it)
                }
            }
        }

        private fun onLabelClicked(fragment: MyDayFavouritesFragment, view: View) {
            // Opens settings only while the fragment has an activity; if activity is null, the
            // click is ignored.
            fragment.activity?.let { NavigationHelper.openSettings(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        setLoading(false)
        // Called every time the fragment resumes, so the favourites are reloaded whenever the user
        // returns to this screen.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing offset argument is treated as 0.
        viewModel.loadEvents(raceId, offset ?: 0)
        observeFavourites()

    }

    override fun observeViewModel() {
        translationsViewModel.fetchTranslations()
        // Bound to viewLifecycleOwner, so the callback stops when the view is destroyed and
        // requireView() inside it is not reached after that.
        translationsViewModel.translations.observe(
            viewLifecycleOwner
        ) { translations -> showTimeZoneMessage(this, translations) }
    }

    override fun setupViews() {
        setLoading(false)
        val recycler = requireView().findViewById<RecyclerView>(R.id.myDayScheduleRecycler)
        setupRecycler(recycler)

        requireView().findViewById<TextView>(R.id.myDayScheduleConvertToLocalTimeLabel).setOnClickListener { onLabelClicked(this, it) }

        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.myDayScheduleSwipeRefresh)
        // Pull-to-refresh is turned off; refreshing happens in onResume instead.
        swipeRefresh.isEnabled = false

        // Fragment.context is nullable, so this value may be null when passed to the decoration.
        val context = context
        val containerLayout = requireView().findViewById<FrameLayout>(R.id.scheduleStickyTimeContainer)
        val textViewTime = requireView().findViewById<TextView>(R.id.scheduleStickyTime)
        val textViewDate = requireView().findViewById<TextView>(R.id.scheduleStickyDate)
        val stickyHeader = StickyTimeDecoration(
            context = context,
            scrollableHeaderContainer = containerLayout,
            timeTextView = textViewTime,
            dateTextView = textViewDate
        )
        recycler.addItemDecoration(stickyHeader)
        // Kept so the favourites observer can send new lists to the header.
        stickyTimeHeader = stickyHeader
    }

    override fun onFavouriteEventChange(favouriteEvent: Event, isFavourite: Boolean) {
        // The alarm is updated before the view model, both using the same event and flag.
        alarmDelegate.setAlarm(favouriteEvent, isFavourite)
        viewModel.updateFavourite(favouriteEvent, isFavourite)
    }

    /**
     * Injection has to happen here because onAttach runs before onViewCreated and onResume, which
     * use viewModel straight away.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun updateTimeLabelVisibility() {
        // The label shows only when the view model reports that times should be converted to local
        // time.
        requireView().findViewById<TextView>(R.id.myDayScheduleConvertToLocalTimeLabel).visibility = if (viewModel.shouldConvertToLocalTime()) View.VISIBLE else View.GONE
    }

    private fun observeFavourites() {
        // An empty list hides the label and the list and shows the no-content error. Any other
        // list shows the list, hides the error, sets the label by the conversion flag, and gives
        // the same list to both the sticky header and the adapter.
        observe(viewModel.favourites, viewLifecycleOwner) { favourites ->
            if (favourites.isEmpty()) {
                requireView().findViewById<TextView>(R.id.myDayScheduleConvertToLocalTimeLabel).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.myDayScheduleRecycler).visibility = View.GONE
                requireView().findViewById<ErrorView>(R.id.myDayScheduleErrorView).visibility = View.VISIBLE
                requireView().findViewById<ErrorView>(R.id.myDayScheduleErrorView).showMyScheduleNoContent()
            } else {
                updateTimeLabelVisibility()
                requireView().findViewById<RecyclerView>(R.id.myDayScheduleRecycler).visibility = View.VISIBLE
                requireView().findViewById<ErrorView>(R.id.myDayScheduleErrorView).visibility = View.GONE
                stickyTimeHeader?.updateItems(favourites)
                eventsAdapter.setItems(favourites)
            }
        }
    }
}
