/*
 * Shows one race's details. onCreate injects dependencies, reads the race and a past/upcoming flag
 * from the launching Intent, and sets the title. It then builds a FragmentWithTabs with those
 * values as arguments, clears the fragment back stack, and places the fragment in the container.
 * Launcher.createIntent writes the same extras keys that onCreate reads, so the two must stay in
 * step.
 */
package com.calvodex.formulae.features.championship.races.racedetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.calvodex.domain.models.Race
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.base.BaseActivity
import com.calvodex.formulae.common.ui.base.fragemtwithtabs.FragmentWithTabs
import com.calvodex.formulae.common.ui.views.FormulaEToolbar
import com.calvodex.formulae.features.home.HomeMenuItem
import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import javax.inject.Inject
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.AndroidUtils

class RaceDetailsActivity : BaseActivity() {

    private lateinit var pickedRace: Race
    private var pastUpcoming = false

    override fun getLayoutId() = R.layout.activity_race_details

    @Inject
    lateinit var viewModelFactory: TranslationsViewModel

    override fun initViews() {
        super.initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as FormulaEApplication).appComponent.inject(this)

        // Injection comes before super.onCreate, so viewModelFactory is already set when the base
        // activity's creation runs.
        super.onCreate(savedInstanceState)

        // The cast throws if the extra is missing or is not a Race, so callers must launch through
        // createIntent.
        pickedRace = intent.getSerializableExtra(ARG_RACE) as Race
        // A missing extra reads as false, meaning the upcoming-race view.
        pastUpcoming = if(intent.getBooleanExtra("pastUpc", false)) true else false

        val textView: TextView = findViewById(R.id.raceTitle)
        // For example, sequence 3 and city "Rome" give the title "R3 Rome".
        val city = "R"+pickedRace.sequence.toString() +" "+pickedRace.city
        textView.text = city

        // This name becomes the fragment's tag, with a fixed fallback when the race has no name.
        val raceName = pickedRace.raceName ?: "RaceName"

        // Start the root fragment
        val fragment = supportFragmentManager.fragmentFactory.instantiate(
                classLoader,
                FragmentWithTabs::class.java.name) as FragmentWithTabs
        val initArgs = IntentExtrasBuilder().apply {
            put(FragmentWithTabs::details, true)
            // The flag selects the menu item: false gives RACE and true gives RACE_PAST.
            if (!pastUpcoming){
                put(FragmentWithTabs::menuItemName, HomeMenuItem.RACE.name)
            }else{
                put(FragmentWithTabs::menuItemName, HomeMenuItem.RACE_PAST.name)
            }
            put(FragmentWithTabs::initialViewPagerPosition, 0)
            put(FragmentWithTabs::raceItem, pickedRace)
        }.build()
        fragment.arguments = initArgs
        // Each entry is popped synchronously before the replace, so the new fragment commits onto
        // an empty back stack.
        var backStackCount = supportFragmentManager.backStackEntryCount
        while (backStackCount > 0) {
            supportFragmentManager.popBackStackImmediate()
            backStackCount--
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.raceDetailsFragmentContainer, fragment, raceName)
                .commit()
    }

    override fun setupViews() {
        val toolbar: FormulaEToolbar = findViewById(R.id.toolbar)
        toolbar.setStartImage(R.drawable.arrow_back)
        toolbar.setOnStartImageClickListener {
            onBackPressed()
        }
    }

    companion object Launcher {
        private const val ARG_RACE = "ARG_RACE"

        /**
         * The key strings here must match the ones onCreate reads: "ARG_RACE" and "pastUpc".
         */
        fun createIntent(
                context: Context,
                race: Race,
                pastUpc: Boolean
        ): Intent = AndroidUtils.buildIntent(
                context,
                RaceDetailsActivity::class.java,
                "ARG_RACE" to race,
                "pastUpc" to  pastUpc
        )
    }
}
