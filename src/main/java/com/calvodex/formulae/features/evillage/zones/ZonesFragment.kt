/*
 * Shows the e-village zone list. The injected ZonesViewModel publishes a data state and a zone
 * list through LiveData, and renderDataState and submitZones turn these into the visibility of the
 * recycler, the spinner, the error view and the time label. Tapping a zone logs a CTA and then
 * opens either the event details for the zone's display name or an events list for the zone.
 * TranslationsViewModel separately supplies the error texts, the time label text and the home
 * activity title. Injection happens in onAttach, so both view models are set before any view
 * callback reads them.
 */
package com.calvodex.formulae.features.evillage.zones

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvodex.formulae.common.ui.base.BaseFragment2
import zones.ZonesAdapter
import zones.ZonesViewModel
import com.calvodex.domain.models.Zone
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.features.eventdetails.EventDetailsActivity
import com.calvodex.formulae.features.eventdetails.eventlist.EventsListActivity
import com.calvodex.formulae.features.home.FabState
import com.calvodex.formulae.features.home.HomeActivity
import javax.inject.Inject
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.AndroidUtils
import com.calvodex.formulae.common.ui.utils.NavigationHelper
import com.calvodex.formulae.common.ui.utils.TranslationUtils

class ZonesFragment : BaseFragment2() {
    /**
     * Each getter looks the view up again on every access, and requireView throws if the fragment
     * has no view at that moment.
     */
    private val zonesConvertLocalTimeLabel get() = requireView().findViewById<android.widget.TextView>(R.id.zonesConvertLocalTimeLabel)
    private val zonesErrorView get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.ErrorView>(R.id.zonesErrorView)
    private val zonesLoadingIndicator get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.LoadingIndicator>(R.id.zonesLoadingIndicator)
    private val zonesRecycler get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.zonesRecycler)


    @Inject
    lateinit var viewModel: ZonesViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    /**
     * Nothing happens once the fragment is detached from its activity. hasEvent chooses between
     * one event's details and the zone's event list, and if getEvent then returns null, nothing
     * opens.
     */
    private val adapter = ZonesAdapter { zone ->
        activity?.let {
            Analytics(it).trackCta(
                Analytics.Keys.CTA.key,
                Analytics.Keys.NAVIGATE_TO.withParams(zone.zoneTypeName)
            )
            if (viewModel.hasEvent(zone.displayName)) {
                viewModel.getEvent(zone.displayName)?.let { event ->
                    context?.let { context ->
                        startActivity(EventDetailsActivity.createIntent(context, event, false))
                    }
                }
            } else {
                startActivity(EventsListActivity.createIntent(it, zone = zone))
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_zones

    override val analyticsScreenName: String
        get() = Analytics.Screen.EVILLAGE_ZONES.key

    /**
     * Injection has to run here, before onViewCreated, because the lateinit view models are read
     * in the first view callbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDataState()
        observeZoneList()
        updateTimeLabelVisibility()
        setFabState(true, FabState.DARK)
        logScreenView()
    }

    override fun loadTranslations() {
        // The fragment itself is the lifecycle owner here, not viewLifecycleOwner, and
        // applyTranslations ignores a null map.
        translationsViewModel.translations.observe(this) {
            applyTranslations(it)
        }
        translationsViewModel.load()
    }

    override fun setupViews() {
        zonesErrorView.setOnTryAgain {
            viewModel.retry()
        }

        zonesRecycler.adapter = adapter
        val itemAnimator = DefaultItemAnimator()
        // Turning off change animations stops DefaultItemAnimator from cross-fading an item when
        // it is rebound with changed content.
        itemAnimator.supportsChangeAnimations = false
        zonesRecycler.itemAnimator = itemAnimator
        zonesRecycler.layoutManager = LinearLayoutManager(this.activity)
        context?.let { context ->
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The divider is added only when the drawable resolves; otherwise the list has no
            // divider.
            AndroidUtils.getDrawableCompat(context, R.drawable.list_divider)?.let {
                divider.setDrawable(it)
                zonesRecycler.addItemDecoration(divider)
            }
        }

        zonesConvertLocalTimeLabel.setOnClickListener {
            onTimeLabelClick(it)
        }
    }

    private fun observeDataState() {
        viewModel.dataState.observe(viewLifecycleOwner, {
            renderDataState(it)
        })
    }

    private fun renderDataState(dataState: DataState?) {
        // Each state sets the list, the spinner and the error view together, while null or any
        // other value leaves the screen as it is. Only SEASON_NOT_ACTIVE hides the time label
        // directly; the other states reach it through setListVisible.
        when (dataState) {
            DataState.FETCHED -> {
                setListVisible(true)
                zonesLoadingIndicator.stopSpinning()
                zonesErrorView.hide()
            }
            DataState.FETCHING_IN_PROGRESS -> {
                setListVisible(false)
                zonesLoadingIndicator.startSpinning()
                zonesErrorView.hide()
            }
            DataState.FETCHING_ERROR -> {
                setListVisible(false)
                zonesLoadingIndicator.stopSpinning()
                zonesErrorView.showUnexpectedError()
            }
            DataState.CONNECTION_ERROR -> {
                setListVisible(false)
                zonesLoadingIndicator.stopSpinning()
                zonesErrorView.showNetworkError()
            }
            DataState.SEASON_NOT_ACTIVE -> {
                setListVisible(false)
                zonesConvertLocalTimeLabel.visibility = View.GONE
                zonesLoadingIndicator.stopSpinning()
                zonesErrorView.showZonesNoContent()
            }
            else -> {
            }
        }
    }

    /**
     * This is checked once per view creation, not when the data changes, so later calls to
     * setListVisible may still toggle the label.
     */
    private fun updateTimeLabelVisibility() {
        zonesConvertLocalTimeLabel.visibility = if (viewModel.shouldShowTimeLabel()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun observeZoneList() {
        viewModel.zones.observe(viewLifecycleOwner, {
            submitZones(it)
        })
    }

    /**
     * A null list is skipped, so the adapter keeps its previous content.
     */
    private fun submitZones(event: List<Zone>?) {
        event?.let {
            adapter.submitList(it)
        }
    }

    private fun setListVisible(visible: Boolean) {
        zonesRecycler.visibility = if (visible) View.VISIBLE else View.GONE
        // The label follows the list's visibility only while it is activated. Otherwise it stays
        // as updateTimeLabelVisibility or SEASON_NOT_ACTIVE left it.
        if (zonesConvertLocalTimeLabel.isActivated) {
            zonesConvertLocalTimeLabel.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun updateHomeTitle(date: String, text: String) {
        (activity as? HomeActivity)?.run {
            // On tablets every %s is removed, so no date appears. On phones the date fills the
            // placeholder: text "Zones %s" with date "Sat" gives "Zones Sat".
            if (AndroidUtils.isTablet(this)) {
                setHomeTitle(text.replace("%s", ""))
            } else {
                setHomeTitle(String.format(text, date))
            }
        }
    }

    private fun applyTranslations(source: Map<String, String>?) {
        source?.let {
            zonesErrorView.setTranslations(it)
            zonesConvertLocalTimeLabel.text = TranslationUtils.translate("time_zone_settings_message", it)
            // The string from viewModel.getHomeTitle becomes the format argument for the
            // translated toolbar title.
            updateHomeTitle(viewModel.getHomeTitle(), TranslationUtils.translate("e_village_toolbar_title", it))
        }
    }

    /**
     * The settings screen opens only while the fragment is attached to an activity.
     */
    private fun onTimeLabelClick(view: View) {
        activity?.let {
            NavigationHelper.openSettings(it)
        }
    }
}
