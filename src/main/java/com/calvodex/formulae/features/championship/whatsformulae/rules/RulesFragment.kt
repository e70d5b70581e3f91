/*
 * Shows the championship rules in a RecyclerView fed by a fragment-scoped adapter. The view
 * model's fetch state switches between list, spinner and error view, and each rules emission
 * replaces the adapter's contents. Tapping a rule packs its title and body into one HTML string
 * and opens HomeActivity with the OPEN_RULES action. Translations fill the error texts and a
 * `title` field.
 */
package com.calvodex.formulae.features.championship.whatsformulae.rules

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.domain.models.Rule
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.features.home.HomeActivity
import javax.inject.Inject
import com.calvodex.data.logging.Logger
import rules.RulesAdapter
import rules.RulesViewModel
import com.calvodex.formulae.common.ui.base.TranslationsViewModel

/**
 * The rules view.
 */
class RulesFragment : BaseFragment() {
    /**
     * These getters look up their view again on every access through requireView, so they work
     * only while the view exists.
     */
    private val rulesErrorView get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.ErrorView>(R.id.rulesErrorView)
    private val rulesLoadingIndicator get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.LoadingIndicator>(R.id.rulesLoadingIndicator)
    private val rulesRecycler get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rulesRecycler)


    companion object {
        /**
         * Home action used for opening rules.
         */
        const val OPEN_RULES = "OPEN_RULES"
    }

    /** View model for rules retrieval */
    @Inject
    lateinit var viewModel: RulesViewModel
    /** Translations view model */
    @Inject
    lateinit var translationsViewModel: TranslationsViewModel
    /** Rules title */
    var title: String = ""

    /**
     * The adapter lives as long as the fragment, not the view. A click builds HTML such as title
     * "Grid" plus content "<p>x</p>", which gives "<h2>Grid</h2><br/><p>x</p>". A click while no
     * activity is attached does nothing.
     */
    private val rulesAdapter = RulesAdapter { rule ->
        val content = "<h2>${rule.title}</h2><br/>${rule.content}"
        activity?.let {
            Analytics(it).trackRuleView(rule)
            startActivity(Intent(requireContext(), HomeActivity::class.java).apply {
                action = OPEN_RULES
                putExtra("RULES", content)
            })
        }
    }

    override fun getScreenName(): String {
        return Analytics.Screen.CHAMPIONSHIP_WHAT_IS_FORMULAE_RULES.key
    }

    override fun loadTranslations() {
        translationsViewModel.fetchTranslations()
        translationsViewModel.translations.observe(this) { translations ->
            showErrors(translations)
        }
    }

    override fun setupViews() {
        rulesRecycler.layoutManager = LinearLayoutManager(activity)
        rulesRecycler.adapter = rulesAdapter

        context?.let {
            // The divider decoration is added only when the drawable resolves.
            val drawable = ContextCompat.getDrawable(it, R.drawable.list_divider)
            if (drawable != null) {
                val divider = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
                divider.setDrawable(drawable)
                rulesRecycler.addItemDecoration(divider)
            }
        }
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        rulesRecycler.setHasFixedSize(true)

        // The retry button asks the view model to fetch again.
        rulesErrorView.setOnTryAgain { viewModel.retry() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication)
            .appComponent
            .inject(this)
    }

    override fun onDestroyView() {
        // Detaching the adapter keeps the fragment-scoped adapter from holding on to the destroyed
        // RecyclerView.
        rulesRecycler.adapter = null
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_rules

    /**
     * The observers tied to viewLifecycleOwner are registered before loadData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewState()
        observeRules()

        loadData()
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            applyViewState(state)
        }
    }

    /**
     * Each known state shows only one of the list, spinner or error view, and a null state is
     * ignored.
     */
    private fun applyViewState(state: DataState?) {
        state?.let {
            when (it) {
                DataState.FETCHED -> {
                    rulesRecycler.visibility = View.VISIBLE
                    rulesLoadingIndicator.stopSpinning()
                    rulesErrorView.hide()
                }
                DataState.FETCHING_IN_PROGRESS -> {
                    rulesRecycler.visibility = View.GONE
                    rulesLoadingIndicator.startSpinning()
                    rulesErrorView.hide()
                }
                DataState.FETCHING_ERROR -> {
                    rulesRecycler.visibility = View.GONE
                    rulesLoadingIndicator.stopSpinning()
                    rulesErrorView.showUnexpectedError()
                }
                DataState.CONNECTION_ERROR -> {
                    rulesRecycler.visibility = View.GONE
                    rulesLoadingIndicator.stopSpinning()
                    rulesErrorView.showNetworkError()
                }
                else -> {
                    // Any other state is only logged, and the views keep their current visibility.
                    Logger.log("Unexpected state")
                }
            }
        }
    }

    private fun observeRules() {
        viewModel.rules.observe(viewLifecycleOwner) { rules ->
            renderRules(rules)
        }
    }

    /**
     * A null list is ignored, but an empty list still replaces the adapter's rules.
     * notifyDataSetChanged then rebinds every row.
     */
    private fun renderRules(rules: List<Rule>?) {
        rules?.let {
            rulesAdapter.setRules(rules)
            rulesAdapter.notifyDataSetChanged()
        }
    }

    private fun showErrors(errors: Map<String, String>?) {
        errors?.let {
            rulesErrorView.setTranslations(it)
            // The "rules" translation sets `title`, with the app name as the fallback when that
            // key is missing.
            title = errors.getOrElse("rules") { getString(R.string.app_name) }
        }
    }
}
