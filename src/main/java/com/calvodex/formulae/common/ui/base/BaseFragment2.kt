package com.calvodex.formulae.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calvodex.formulae.common.firebase.Analytics

/**
 * Base of the older fragments that name their layout as a property: inflates [layoutId], then sets up
 * the views and observes the translations; each resume logs the screen (when it has a name).
 */
abstract class BaseFragment2 : Fragment() {

    abstract val layoutId: Int

    /** What the host's refresh calls on this screen (null when it refreshes nothing). */
    var onRefreshListener: (() -> Unit)? = null
        private set

    fun setOnRefreshListener(listener: () -> Unit) {
        onRefreshListener = listener
    }

    open fun setupViews() {}

    open fun observeTranslations() {}

    open fun getScreenName(): String? = null

    /** The analytics name some screens give instead of [getScreenName]. */
    open val analyticsScreenName: String? = null

    /** Sets up the screen's view model (after injection); nothing by default. */
    open fun initViewModel() {}

    /** Asks the translations; nothing by default. */
    open fun loadTranslations() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeTranslations()
    }

    override fun onResume() {
        super.onResume()
        (getScreenName() ?: analyticsScreenName)?.let { Analytics(requireContext()).trackFragmentScreen(it) }
    }

    fun setFabState(visible: Boolean, state: com.calvodex.formulae.features.home.FabState) {
        (activity as? OlderScreenHost)?.setFabState(visible, state)
    }

    /** Logs the screen view now. */
    fun logScreenView() {
        (getScreenName() ?: analyticsScreenName)?.let { Analytics(requireContext()).trackFragmentScreen(it) }
    }
}
