/*
 * Shows one race's results: once the view exists it asks the view model to fetch results for the
 * Race argument, then observes the fetch state and the result list. DataStateBinder switches
 * between the list, the loader and the error view for each fetch state. A non-empty result list
 * gets a header item prepended, is handed to the adapter, is scrolled to the top, and its first
 * entry is copied into a sticky header that a scroll listener slides into view. Tapping the header
 * logs an analytics event and opens WebViewActivity with the view model's results URL.
 * Dependencies are injected in onAttach, before any of the view callbacks use them.
 */
package com.calvodex.formulae.features.championship.races.calendarresults

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.Race
import com.calvodex.domain.models.SessionResult
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.views.ErrorView
import com.calvodex.formulae.common.ui.views.LoadingIndicator
import com.calvodex.formulae.features.webview.WebViewActivity
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.di.appComponent
import com.calvodex.formulae.common.ui.utils.ArgumentProperty
import com.calvodex.formulae.common.ui.utils.DataStateBinder
import com.calvodex.formulae.common.ui.utils.buildBundle
import com.calvodex.formulae.common.ui.utils.combine
import com.calvodex.formulae.common.ui.utils.dpToPx
import com.calvodex.formulae.common.ui.utils.getDriverImage
import com.calvodex.formulae.common.ui.utils.nullableInt
import com.calvodex.formulae.common.ui.utils.observe
import com.calvodex.formulae.common.ui.utils.translate
import javax.inject.Inject

class CalendarResultsFragment : BaseFragment() {
    @Inject
    lateinit var viewModel: CalendarResultsViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    /**
     * This is set only by the translations observer. It is read when a non-empty result list
     * arrives; until translations arrive it is empty, so the header shows its key.
     */
    private var translations: Map<String, String> = emptyMap()

    /**
     * Read from the fragment arguments; the same race is used for the first fetch and for every
     * retry.
     */
    val raceArgument: Race by ArgumentProperty<Race>(null, Race::class)

    /**
     * Created once per fragment instance, so it outlives each view and is detached in
     * onDestroyView.
     */
    private val calendarResultsAdapter = CalendarResultsAdapter(::onViewAllResultClick)

    override fun setupViews() {
        // Retrying repeats the fetch for the same race argument.
        requireView().findViewById<ErrorView>(R.id.calendarResultsErrorView).onTryAgain =
            { viewModel.fetchCalendarResults(raceArgument) }
        setupRecyclerView()
    }

    override fun setupTranslations() {
        translationsViewModel.fetchTranslations()
        observe(translationsViewModel.translations, viewLifecycleOwner) {
            translations = it
            with(requireView()) {
                findViewById<ErrorView>(R.id.calendarResultsErrorView)
                    .setTranslations(it)
                findViewById<TextView>(R.id.positionLabel).text =
                    translate("position_short", it)
                findViewById<TextView>(R.id.driverLabel).text =
                    translate("driver", it)
                findViewById<TextView>(R.id.totalTimeLabel).text =
                    translate("total_time", it)
            }
        }
    }

    override fun getScreenName(): String = Analytics.Screen.RACE_CALENDAR_RESULTS.key

    override fun getLayoutId(): Int = R.layout.fragment_calendar_results

    /**
     * The adapter field survives the view, so clearing it drops the RecyclerView's reference
     * before the view goes away.
     */
    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.calendarResultsRecycler).adapter = null
        super.onDestroyView()
    }

    /**
     * Injection runs right after super.onAttach so viewModel and translationsViewModel are set
     * before onViewCreated and the setup methods read them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormEApplication)
            .appComponent
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch starts before the observers are attached; both observers are tied to
        // viewLifecycleOwner.
        viewModel.fetchCalendarResults(raceArgument)
        observeFetchingState()
        observeCalendarResults()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.calendarResultsRecycler).apply {
            layoutManager = LinearLayoutManager(this@CalendarResultsFragment.context)
            adapter = calendarResultsAdapter
            // The divider decoration is added only when the drawable resolves.
            ContextCompat.getDrawable(context, R.drawable.list_divider)
                ?.let { drawable ->
                    addItemDecoration(
                        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                            setDrawable(drawable)
                        }
                    )
                }
            // Slides the sticky header in once the list has scrolled past its first 100dp
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Running sum of the vertical scroll since the listener was added; scrolling back
                // up subtracts from it.
                private var totalDy = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalDy += dy

                    // Starts at minus 100dp and rises with the scroll, clamped at zero. At a
                    // density of 3, dpToPx(-100) is -300, so after 120px of scrolling the header
                    // sits 180px above its place, and from 300px on it rests at 0.
                    val topViewHiddenDy = dpToPx(-100).toFloat() + totalDy
                    requireView().findViewById<FrameLayout>(R.id.stickyHeader).translationY =
                        if (topViewHiddenDy < 0f) topViewHiddenDy else 0f
                }
            })
        }
    }

    private fun observeCalendarResults() {
        observe(viewModel.calendarResults, viewLifecycleOwner) {
            // An empty list shows the error view instead of an empty list; a non-empty one hides
            // it.
            if (it.isNotEmpty()) {
                requireView().findViewById<ErrorView>(R.id.calendarResultsErrorView).hide()
                calendarResultsAdapter.updateItems(
                    mutableListOf<CalendarResultItem>().apply {
                        // The header always takes adapter position 0, so view-model items start at
                        // position 1.
                        add(CalendarResultItem.createHeader(translations))
                        addAll(it)
                    }
                )
                requireView().findViewById<RecyclerView>(R.id.calendarResultsRecycler).scrollToPosition(0)
                bindStickyHeader(it)
            } else {
                requireView().findViewById<ErrorView>(R.id.calendarResultsErrorView)
                    .show()
            }
        }
    }

    private fun observeFetchingState() {
        observe(viewModel.fetchingState, viewLifecycleOwner) {
            DataStateBinder.bind(
                it,
                requireView().findViewById<RecyclerView>(R.id.calendarResultsRecycler),
                requireView().findViewById<LoadingIndicator>(R.id.calendarResultsLoader),
                requireView().findViewById<ErrorView>(R.id.calendarResultsErrorView)
            )
        }
    }

    /**
     * The URL is read at tap time, so it reflects the view model's current value.
     */
    private fun onViewAllResultClick() {
        val url = viewModel.resultsUrl
        context?.let { ctx ->
            Analytics(ctx).trackEvent(Analytics.Keys.LINK, Analytics.Keys.VIEW_RACE_RESULTS)
            // buildBundle can return null, in which case the activity starts without the url
            // extra.
            val extras = buildBundle {
                put(WebViewActivity::url, url)
            }
            val intent = Intent(ctx, WebViewActivity::class.java).addFlags(0)
            if (extras != null) {
                intent.putExtras(extras)
            }
            // Nothing is tracked or started when the fragment has no context.
            ctx.startActivity(intent)
        }
    }

    /**
     * Copies the first result, not the header item, into the sticky header; an empty list leaves
     * it untouched.
     */
    private fun bindStickyHeader(items: List<CalendarResultItem>) {
        items.firstOrNull()?.let { first ->
            requireView().findViewById<TextView>(R.id.driverNameSticky).text =
                    first.driver?.driverNameShort
            requireView().findViewById<TextView>(R.id.resultPositionSticky).text =
                    first.result?.position.toString()
            requireView().findViewById<TextView>(R.id.resultTimeSticky).text =
                    first.result?.time
            // The possibly null URL is passed straight to loadImage through also.
            first.driver?.images?.getDriverImage()?.url
                .also {
                    requireView().findViewById<ImageView>(R.id.driverFlagSticky)
                        .loadImage(it, circleCrop = true)
                }
            showPositionIndicatorSticky(first.result)
        }
    }

    /**
     * Does nothing when the fragment is detached; the starting position goes through nullableInt
     * before combine.
     */
    private fun showPositionIndicatorSticky(item: SessionResult?) {
        context?.let { ctx ->
            combine(nullableInt(item?.startingPosition), item?.position) { startingPosition, position ->
                requireView().findViewById<ImageView>(R.id.positionIndicatorSticky).setImageDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        positionDrawable(startingPosition, position)
                    )
                )
            }
        }
    }

    // Raw drawable ids of the position gained / lost indicators
    private fun positionDrawable(startingPosition: Int, position: Int): Int {
        // Same mapping as the adapter's positionDrawable, so the sticky indicator matches the
        // first row's.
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
