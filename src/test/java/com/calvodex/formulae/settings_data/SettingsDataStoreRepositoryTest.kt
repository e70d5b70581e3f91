/*
 * Runs the settings repository over a real SettingsDataStoreManager. After clear, the manager's
 * analytics-dialog flag reads true and analytics reads false. Once analytics is set on, both
 * isAnalyticsOn and getSettings report it.
 */
package com.calvodex.formulae.settings_data

import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.settings_data.datastore.SettingsDataStoreManager
import com.calvodex.formulae.settings_data.repository.SettingsDataStoreRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsDataStoreRepositoryTest {
    @Test fun analyticsFlagIsNotTheDialogFlag() = runBlocking {
        val manager = SettingsDataStoreManager(ApplicationProvider.getApplicationContext())
        val repository = SettingsDataStoreRepositoryImpl(manager)
        // clear runs first so that earlier writes in the process do not decide the checks that
        // follow.
        repository.clear()
        assertTrue(manager.isShowAnalyticsDialog())
        assertFalse(repository.isAnalyticsOn())
        repository.setAnalyticsOn(true)
        assertTrue(repository.isAnalyticsOn())
        assertTrue(repository.getSettings().analyticsValue)
    }
}
