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

    open fun getScreenKey(): String? = getScreenName()

    open fun getScreenName(): String? = null

    /** Whether the screen shows its data as loading. */
    var isLoading = false
        private set

    private var onForceRefresh: (() -> Unit)? = null

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    /** The host asks the screen to fetch its data again (e.g. pull to refresh in the shell). */
    fun setOnForceRefreshListener(listener: () -> Unit) {
        onForceRefresh = listener
    }

    fun forceRefresh() {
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
    }

    override fun onResume() {
        super.onResume()
        getScreenKey()?.let { Analytics(requireContext()).trackFragmentScreen(it) }
    }

    /** Views every screen shares; nothing by default. */
    open fun setupBaseViews() {}
}
