/*
 * Shows a screen with three tabs (about, rules, partners) that swap a child fragment in one
 * container and slide an underline indicator beneath the chosen title. A tap on a title goes to a
 * click handler, then to updateSelectedTab, which moves the indicator, recolours the titles and
 * calls showChildFragment. The field selectedFragment is the shared state: it must still hold the
 * old tab while updateSelectedTab runs, because the colour fades and the transition length both
 * depend on it. Titles are filled from a translations map that a view model injected in onAttach
 * delivers.
 */
package com.calvodex.formulae.features.championship.whatsformulae

import android.content.Context
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.features.championship.whatsformulae.about.AboutFragment
import com.calvodex.formulae.features.championship.whatsformulae.partners.PartnersFragment
import com.calvodex.formulae.features.championship.whatsformulae.rules.RulesFragment
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.TextViewExtensions
import com.calvodex.formulae.common.ui.utils.TranslationUtils

class WhatIsFormulaEFragment : BaseFragment() {
    /**
     * Each access looks the view up again through requireView(), so these getters throw if read
     * before the view exists or after it is destroyed.
     */
    private val aboutTitle get() = requireView().findViewById<android.widget.TextView>(R.id.aboutTitle)
    private val partnersTitle get() = requireView().findViewById<android.widget.TextView>(R.id.partnersTitle)
    private val rulesTitle get() = requireView().findViewById<android.widget.TextView>(R.id.rulesTitle)
    private val selectorLayout get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.selectorLayout)


    /**
     * Names which of the three child fragments is shown and which title is highlighted.
     */
    private enum class SelectedFragment {
        ABOUT,
        RULES,
        PARTNERS
    }

    /**
     * Both colours stay 0 until setupViews reads them, and they stay 0 if no activity is attached
     * at that point.
     */
    private var activeTitleColor: Int = 0
    private var inactiveTitleColor: Int = 0

    lateinit var translationsViewModel: TranslationsViewModel

    /**
     * Starts as ABOUT, which matches the child that onResume shows by default.
     */
    private var selectedFragment = SelectedFragment.ABOUT

    override fun getLayoutId(): Int = R.layout.fragment_what_is_formula_e

    /**
     * Injection fills translationsViewModel here, and it must happen before setupTranslations
     * reads that lateinit field.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = requireActivity().application

        (application as FormulaEApplication)
            .appComponent
            .inject(this)
    }

    override fun setupViews() {
        activity?.let {
            activeTitleColor = ContextCompat.getColor(it, R.color.colorPrimary)
            inactiveTitleColor = ContextCompat.getColor(it, R.color.white_50)
        }

        // Method references pass the tapped View, which the handlers ignore.
        aboutTitle.setOnClickListener(this::onAboutClicked)
        rulesTitle.setOnClickListener(this::onRulesClicked)
        partnersTitle.setOnClickListener(this::onPartnersClicked)
    }

    override fun onResume() {
        super.onResume()
        // Adds ABOUT only when no child with the shared tag is present, so a child that is already
        // in the container is kept rather than replaced.
        if(childFragmentManager.findFragmentByTag("what_is_formula_child_fragment")  == null) {
            showChildFragment(SelectedFragment.ABOUT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupTranslations() {
        translationsViewModel.fetchTranslations()
        translationsViewModel.getTranslations().observe(viewLifecycleOwner, this::onTranslationsUpdated)
    }

    /**
     * A null map is ignored, and the titles keep whatever text they already had.
     */
    private fun onTranslationsUpdated(translations: Map<String, String>?) {
        if (translations != null) {
            aboutTitle.text = TranslationUtils.translate("about", translations)
            rulesTitle.text = TranslationUtils.translate("rules", translations)
            partnersTitle.text = TranslationUtils.translate("partners", translations)
        }
    }

    private fun updateSelectedTab(selected: SelectedFragment) {
        // Clones the current constraints, so only the indicator's start and end links change; all
        // other constraints in the layout stay as they are.
        val updatedSet = ConstraintSet()
        val selectorLayout = selectorLayout

        updatedSet.clone(selectorLayout)

        when (selected) {
            // The indicator spans from the parent start to the first guideline, which is the left
            // third of the row.
            SelectedFragment.ABOUT -> {
                updatedSet.connect(
                    R.id.selectedItemIndicator,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                updatedSet.connect(
                    R.id.selectedItemIndicator, ConstraintSet.END,
                    R.id.firstThirdScreenGuideline, ConstraintSet.START
                )

                TextViewExtensions.animateColor(aboutTitle, activeTitleColor, 160)

                // Only the title that was active before is faded to the inactive colour, so a
                // title that is already inactive is not animated again.
                if (selectedFragment == SelectedFragment.RULES) {
                    TextViewExtensions.animateColor(rulesTitle, inactiveTitleColor, 160)
                }

                if (selectedFragment == SelectedFragment.PARTNERS) {
                    TextViewExtensions.animateColor(partnersTitle, inactiveTitleColor, 160)
                }

                showChildFragment(SelectedFragment.ABOUT)
            }
            // The indicator spans the middle third, between the two guidelines.
            SelectedFragment.RULES -> {
                updatedSet.connect(
                    R.id.selectedItemIndicator, ConstraintSet.START,
                    R.id.firstThirdScreenGuideline, ConstraintSet.START
                )
                updatedSet.connect(
                    R.id.selectedItemIndicator, ConstraintSet.END,
                    R.id.secondThirdScreenGuideline, ConstraintSet.START
                )

                TextViewExtensions.animateColor(rulesTitle, activeTitleColor, 160)

                if (selectedFragment == SelectedFragment.ABOUT) {
                    TextViewExtensions.animateColor(aboutTitle, inactiveTitleColor, 160)
                }

                if (selectedFragment == SelectedFragment.PARTNERS) {
                    TextViewExtensions.animateColor(partnersTitle, inactiveTitleColor, 160)
                }

                showChildFragment(SelectedFragment.RULES)
            }
            // The indicator spans from the second guideline to the parent end, which is the right
            // third.
            SelectedFragment.PARTNERS -> {
                updatedSet.connect(
                    R.id.selectedItemIndicator,
                    ConstraintSet.START,
                    R.id.secondThirdScreenGuideline,
                    ConstraintSet.START
                )
                updatedSet.connect(
                    R.id.selectedItemIndicator,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )

                if (selectedFragment == SelectedFragment.ABOUT) {
                    TextViewExtensions.animateColor(aboutTitle, inactiveTitleColor, 160)
                }

                if (selectedFragment == SelectedFragment.RULES) {
                    TextViewExtensions.animateColor(rulesTitle, inactiveTitleColor, 160)
                }

                TextViewExtensions.animateColor(partnersTitle, activeTitleColor, 160)

                showChildFragment(SelectedFragment.PARTNERS)
            }
        }

        updatedSet.applyTo(selectorLayout)

        val transition = ChangeBounds()

        transition.interpolator = AccelerateDecelerateInterpolator()
        // Reads selectedFragment before it is updated below, so the old tab is passed in. For
        // example, going from ABOUT to PARTNERS gives 320 ms, and going from ABOUT to RULES gives
        // 160 ms.
        transition.duration = transitionDuration(selected, selectedFragment)

        TransitionManager.beginDelayedTransition(selectorLayout, transition)

        // Updated last, because every check above compares against the previous tab.
        selectedFragment = selected
    }

    /**
     * Each child is created once, on first use, and the same instance is reused on every later
     * switch to that tab.
     */
    private val aboutFragment: AboutFragment by lazy {
        AboutFragment()
    }

    private val rulesFragment: RulesFragment by lazy {
        RulesFragment()
    }

    private val partnersFragment: PartnersFragment by lazy {
        PartnersFragment()
    }

    /**
     * The replace removes whatever child is in the container. Every child uses the same tag, so
     * the lookup in onResume finds any of the three. commit() is not immediate: the change runs
     * later on the main thread.
     */
    private fun showChildFragment(fragment: SelectedFragment) {
        val baseFragment: BaseFragment =
            when (fragment) {
                SelectedFragment.ABOUT -> aboutFragment
                SelectedFragment.RULES -> rulesFragment
                SelectedFragment.PARTNERS -> partnersFragment
            }

        childFragmentManager.beginTransaction().replace(
            R.id.whatIsFormulaEFragmentContainer,
            baseFragment,
            "what_is_formula_child_fragment"
        ).commit()
    }

    // The indicator moves twice as far between the outer tabs, so it gets twice the time.
    private fun transitionDuration(newFragment: SelectedFragment, oldFragment: SelectedFragment): Long =
        if ((newFragment == SelectedFragment.ABOUT && oldFragment == SelectedFragment.PARTNERS) || (newFragment == SelectedFragment.PARTNERS && oldFragment == SelectedFragment.ABOUT)) {
            320
        } else {
            160
        }

    /**
     * A tap on the title that is already selected does nothing, so the indicator does not move and
     * the child is not replaced again.
     */
    private fun onAboutClicked(v: View) {
        if (selectedFragment != SelectedFragment.ABOUT) {
            updateSelectedTab(SelectedFragment.ABOUT)
        }
    }

    private fun onRulesClicked(v: View) {
        if (selectedFragment != SelectedFragment.RULES) {
            updateSelectedTab(SelectedFragment.RULES)
        }
    }

    private fun onPartnersClicked(v: View) {
        if (selectedFragment != SelectedFragment.PARTNERS) {
            updateSelectedTab(SelectedFragment.PARTNERS)
        }
    }
}
