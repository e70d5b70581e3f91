package com.calvodex.formulae.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calvodex.formulae.common.firebase.Analytics

/**
 * Base of the older fragments: inflates the layout, then sets up the views, the translations and
 * observes the view model; each resume logs the screen (when it has a name). The fragments name the
 * layout either way (getLayoutResId or getLayoutId).
 */
abstract class BaseFragment : Fragment() {

    open fun getLayoutResId(): Int = getLayoutId()

    open fun getLayoutId(): Int = throw IllegalStateException("${javaClass.simpleName} names no layout")

    open fun setupViews() {}

    open fun initViews() {}

    open fun initObservers() {}

    /** Asks the screen's data; the view models fetch when created, so nothing more by default. */
    open fun loadData() {}

    open fun observeViewModel() {}

    open fun setupTranslations() {}

    /** Called once the layout is inflated, before the views are set up. */
    open fun onViewBound() {}

    open fun getScreenKey(): String? = getScreenName() ?: getAnalyticsScreenName()

    /** The analytics name some screens give instead of [getScreenName]. */
    open fun getAnalyticsScreenName(): String? = null

    open fun getScreenName(): String? = null

    /** Whether the screen shows its data as loading. */
    var isLoading = false
        private set

    private var onForceRefresh: (() -> Unit)? = null

    /** The screen's own refresh action (its pull-to-refresh layouts call it). */
    var onRefresh: (() -> Unit)? = null

    /** What the host's refresh timer calls on this screen (null when it refreshes nothing). */
    val forceUpdateCallback: (() -> Unit)? get() = onForceRefresh

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun setLoadingState(loading: Boolean) = setLoading(loading)

    /** The host asks the screen to fetch its data again (e.g. pull to refresh in the shell). */
    fun setOnForceRefreshListener(listener: () -> Unit) {
        onForceRefresh = listener
    }

    fun requestRefresh() {
        onForceRefresh?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewBound()
        initViews()
        setupViews()
        setupTranslations()
        initObservers()
        observeViewModel()
        onViewCreated()
    }

    /** Called last, once the views are set up (the screens that wire everything in one place). */
    open fun onViewCreated() {}

    override fun onResume() {
        super.onResume()
        getScreenKey()?.let { Analytics(requireContext()).trackFragmentScreen(it) }
    }

    /** Views every screen shares; nothing by default. */
    open fun setupBaseViews() {}

    // Hooks the screens override under their own names; none does anything by default.
    open fun onSetupViews() {}

    open fun observeTranslations() {}

    open fun setupViewModels() {}

    open fun setupObservers() {}

    /** Sets up the screen's header in the shell; nothing by default. */
    open fun setupHeader() {}

    open fun loadTranslations() {}

    open fun initTranslations() {}

    open fun onContentReady() {}

    open fun onDataCleared() {}

    private val host: OlderScreenHost? get() = activity as? OlderScreenHost

    // Asks of the hosting shell (the home screen); nothing happens in another activity.
    fun showBackButton(show: Boolean) { host?.showBackButton(show) }

    fun updateToolbar(show: Boolean) { host?.updateToolbar(show) }

    fun setToolbarVisible(visible: Boolean) { host?.setToolbarVisible(visible) }

    fun showTopAppBar(show: Boolean) { host?.setToolbarVisible(show) }

    fun setupActionBar(show: Boolean) { host?.setToolbarVisible(show) }

    fun shouldHideNavBar(hide: Boolean) { host?.shouldHideNavBar(hide) }

    fun revealNavBar() { host?.revealNavBar() }

    fun setFabState(visible: Boolean, state: com.calvodex.formulae.features.home.FabState) { host?.setFabState(visible, state) }

    fun setHomeTitle(title: String) { host?.setHomeTitle(title) }

    /** The shell's pull-to-refresh reaches the screen through [requestRefresh]. */
    fun setRefreshCallback(callback: () -> Unit) = setOnForceRefreshListener(callback)

    /** Logs the screen view now (the screens that do not wait for resume). */
    fun logScreenView() {
        getScreenKey()?.let { Analytics(requireContext()).trackFragmentScreen(it) }
    }

    /** Starts the screen's analytics: logs its view. */
    fun startAnalytics() = logScreenView()

    /** Shows or clears the screen's loading state. */
    fun showLoading(show: Boolean) = setLoading(show)

    /** The screen's content changed (e.g. another filter): logs the view of what it shows now. */
    fun updateScreenContent() = logScreenView()

    fun updateState() = logScreenView()
}
