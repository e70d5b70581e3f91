package com.calvodex.formulae.features.radio

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.features.radio.intro.RadioIntroFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RadioActivityTest {

    @Test
    fun firstVisitShowsTheIntroThenTellsThatRadioIsOffOnANonRaceDay() {
        // The active championship and race as the older splash stores them (race r5 is not today).
        AppPreferences(ApplicationProvider.getApplicationContext<android.content.Context>()).apply {
            putString("c10", "KEY_ACTIVE_CHAMPIONSHIP_ID")
            putString("r5", "KEY_ACTIVE_RACE_ID")
        }
        val activity = Robolectric.buildActivity(RadioActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.viewModel.fetchState.value == DataState.FETCHING_IN_PROGRESS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DataState.FETCHED, activity.viewModel.fetchState.value)
        assertTrue(activity.viewModel.radios.value!!.isNotEmpty())

        val intro = activity.supportFragmentManager.findFragmentByTag("radio_intro") as RadioIntroFragment
        assertEquals(false, intro.disabledState)
        intro.requireView().findViewById<android.view.View>(R.id.radioIntroAction).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val inactive = activity.supportFragmentManager.findFragmentByTag("radio_inactive") as RadioIntroFragment
        assertEquals(true, inactive.disabledState)
    }
}
