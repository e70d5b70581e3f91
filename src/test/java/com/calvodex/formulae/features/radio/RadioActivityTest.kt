package com.calvodex.formulae.features.radio

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.radio.RADIO_ACTION_NEW_FEED
import com.calvodex.formulae.common.radio.RadioPlayer
import com.calvodex.formulae.features.radio.intro.RadioIntroFragment
import com.calvodex.formulae.features.radio.list.RadioListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RadioActivityTest {

    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the radio screen for the stored championship and race and waits for its fetch. */
    private fun openRadio(championshipId: String): RadioActivity {
        AppPreferences(context).apply {
            putString(championshipId, "KEY_ACTIVE_CHAMPIONSHIP_ID")
            putString("r5", "KEY_ACTIVE_RACE_ID")
        }
        val activity = Robolectric.buildActivity(RadioActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.viewModel.fetchState.value == DataState.FETCHING_IN_PROGRESS && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(50)
        }
        idle()
        return activity
    }

    @Test
    fun firstVisitShowsTheIntroThenTellsThatRadioIsOffOnANonRaceDay() {
        // The active championship and race as the older splash stores them (race r5 is not today).
        val activity = openRadio("c10")
        assertEquals(DataState.FETCHED, activity.viewModel.fetchState.value)

        val intro = activity.supportFragmentManager.findFragmentByTag("radio_intro") as RadioIntroFragment
        assertEquals(false, intro.disabledState)
        intro.requireView().findViewById<View>(R.id.radioIntroAction).performClick()
        idle()

        val inactive = activity.supportFragmentManager.findFragmentByTag("radio_inactive") as RadioIntroFragment
        assertEquals(true, inactive.disabledState)
    }

    @Test
    fun aDriverTappedInTheListBecomesTheRadioFeed() {
        val activity = openRadio("c10")
        val drivers = activity.viewModel.radios.value!!
        val list = RadioListFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.radioFragmentContainer, list).commitNow()
        list.submitDrivers(drivers)
        idle()

        val recycler = list.requireView().findViewById<RecyclerView>(R.id.radioList)
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(drivers[0], RadioPlayer.getInstance()!!.currentDriver)
        assertEquals(RADIO_ACTION_NEW_FEED, shadowOf(activity).nextStartedService.action)
    }
}
