package com.calvodex.formulae.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calvodex.formulae.common.firebase.Analytics

/**
 * Base of the older fragments: inflates the layout, then sets up the views and observes the view
 * model; each resume logs the screen (when it has a key).
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutResId(): Int

    abstract fun setupViews()

    abstract fun observeViewModel()

    open fun getScreenKey(): String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        getScreenKey()?.let { Analytics(requireContext()).trackFragmentScreen(it) }
    }

    /** Views every screen shares; nothing by default. */
    open fun setupBaseViews() {}
}
