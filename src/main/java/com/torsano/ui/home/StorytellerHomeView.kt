/*
 * Hosts a RecyclerView of home elements with a progress spinner, reading the home id and list
 * style from XML attributes. `reloadData` starts a coroutine on the host lifecycle scope that
 * collects home elements for the current `homeId`. Each emitted list is diffed into the shared
 * `homeAdapter` on the main thread. The `theme`, `delegate` and `uiStyle` setters push their
 * values into that adapter and refresh it.
 */
package com.torsano.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.torsano.R
import com.torsano.Storyteller
import com.torsano.core.NoFragmentActivityException
import com.torsano.core.findLifecycleOwner
import com.torsano.core.setProgressTint
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.home.HomeDiffCallback
import com.torsano.home.HomeListAdapter
import com.torsano.home3.HomeElementsFlow
import com.torsano.home3.HomeUseCase
import com.torsano.home3.homeModelFlow
import com.torsano.home3.ScrollStateHolder
import com.torsano.ui.list.StorytellerHomeDelegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

@Keep
class StorytellerHomeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Built during construction from the host's lifecycle scope, so the view throws
     * `NoFragmentActivityException` if its context yields no lifecycle owner. It is declared
     * before `init` because `init` sets `uiStyle`, which writes to this adapter.
     */
    internal val homeAdapter: HomeListAdapter = HomeListAdapter(Storyteller.globalUiThemeOrDefault(context), lifecycleScope)

    /**
     * Setting a theme updates the adapter, refreshes it and retints the progress bar.
     */
    var theme: UiTheme = Storyteller.globalUiThemeOrDefault(context)
        set(value) {
            field = value
            homeAdapter.theme = value
            homeAdapter.refresh()
            themeProgress()
        }

    /**
     * Stays empty when the XML attribute is absent; `reloadData` passes whatever value is current.
     */
    var homeId: String = ""

    /**
     * Replaced on each reload after the previous one is cancelled, so only the latest load keeps
     * updating the list.
     */
    private var updateDataJob: Job = Job()
    internal lateinit var progressBar: ProgressBar

    init {
        inflate(context, R.layout.home_recycler, this)
        context.theme.obtainStyledAttributes(attrs, R.styleable.StorytellerHomeView, 0, 0)
            .apply {
                try {
                    // index 1: list style, index 0: home id
                    val styleValue = getInt(1, StorytellerListViewStyle.AUTO.value)
                    uiStyle = StorytellerListViewStyle.fromValue(styleValue)
                    homeId = getString(0) ?: ""
                } finally {
                    recycle()
                }
            }
        val homeRecycler = findViewById<RecyclerView>(R.id.storyteller_home_recycler)
        homeRecycler.adapter = homeAdapter
        progressBar = findViewById(R.id.storyteller_home_progressBar)
    }

    /**
     * Looked up on each access rather than cached; it throws when no owner is found.
     */
    private val lifecycleOwner: LifecycleOwner
        get() = context.findLifecycleOwner() ?: throw NoFragmentActivityException()

    private val lifecycleScope: LifecycleCoroutineScope
        get() = lifecycleOwner.lifecycleScope

    private fun themeProgress() {
        progressBar.setProgressTint(theme.themeFor(context, uiStyle).colors.primary)
    }

    /**
     * Built once per view, on the first reload.
     */
    private val getHomeElementsUseCase by lazy(HomeElementsUseCaseFactory)

    private object HomeElementsUseCaseFactory
        : () -> ScrollStateHolder {
        override fun invoke(): ScrollStateHolder {
            // The cast throws if the global component is not an `AppComponent`.
            val appComponent = GlobalComponentProvider.getGlobalComponent() as AppComponent
            return ScrollStateHolder(
                HomeUseCase(appComponent.authorizedApiHolderProvider.get())
            )
        }
    }

    var delegate: StorytellerHomeDelegate?
        get() {
            return homeAdapter.delegate
        }
        set(value) {
            homeAdapter.delegate = value
            homeAdapter.refresh()
        }

    private fun updateDataSources(id: String) {
        updateDataJob.cancel()
        // The load starts only once the lifecycle is at least CREATED.
        updateDataJob = lifecycleScope.launchWhenCreated {
            progressBar.visibility = View.VISIBLE

            val adapter: ScrollStateHolder = getHomeElementsUseCase
            val scrollStateFlow = adapter.scrollState
            // Get all elements in a particular home
            val homeElementsFlow = HomeElementsFlow(scrollStateFlow.homeModelFlow(id))
            homeElementsFlow
                .onCompletion {
                    withContext(Dispatchers.Main) {
                        progressBar.visibility = View.GONE
                        delegate?.onDataLoadComplete(false)
                    }
                }
                .flowOn(Dispatchers.IO)
                .onEach { items ->
                    withContext(Dispatchers.Main) {
                        progressBar.visibility = View.GONE
                        // The diff is computed against the adapter's current items before `items`
                        // is replaced, so the old list must still be in place when `calculateDiff`
                        // runs.
                        synchronized(homeAdapter) {
                            val newItems = items
                            val callback = HomeDiffCallback(newItems, homeAdapter)
                            val result = DiffUtil.calculateDiff(callback)
                            result.dispatchUpdatesTo(homeAdapter)
                            homeAdapter.items = newItems
                        }
                        delegate?.onDataLoadComplete(true)
                    }
                }
                .launchIn(this)
        }
    }

    /**
     * Backed entirely by the adapter; there is no field, so reads return the adapter's current
     * style.
     */
    var uiStyle: StorytellerListViewStyle
        get() = homeAdapter.listViewStyle
        set(value) {
            homeAdapter.listViewStyle = value
            homeAdapter.refresh()
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Retints when attached, so the progress bar picks up the current theme's primary colour
        // for the current style.
        themeProgress()
    }

    /**
     * Cancels any running load and starts a fresh one for `homeId`.
     */
    fun reloadData() {
        updateDataSources(homeId)
    }
}
