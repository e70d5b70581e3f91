/*
 * Runs `initialize` on a `PreferenceServiceImpl` after seeding the legacy prefs file and the
 * manifest meta-data. It then checks the migration, the environment taken from the meta-data, and
 * which values survive `logout`.
 */
package com.torsano.preferences

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.torsano.di3.JsonConfigurator
import com.torsano.domain.entities.Environment
import com.torsano.logging.DefaultLogger
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * SessionController.initialize, as the SDK's start-up provider runs it: legacy user values move to
 * the user prefs file, and the environment comes from the manifest meta-data StorytellerEnvironment.
 */
@RunWith(RobolectricTestRunner::class)
class PreferenceServiceImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun initialize_migratesLegacyValuesAndResetsEnvironment() {
        // `commit` writes synchronously, so the service built below sees the legacy values.
        context.getSharedPreferences("StorytellerPrefs", Context.MODE_PRIVATE).edit()
            .putBoolean("StorytellerPrefs.PREFS_KEY_ONBOARDING", true)
            .putString("StorytellerPrefs.PREFS_KEY_ENVIRONMENT", Environment.DEV.serializedValue)
            .commit()
        // This sets the meta-data in Robolectric's package info, which is where `initialize` reads
        // the environment.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putString("StorytellerEnvironment", "STAGING") }
        val prefs = PreferenceServiceImpl(context, Json { JsonConfigurator(this) })
        // Before `initialize`, the environment still comes from the legacy DEV value.
        assertEquals(Environment.DEV, prefs.getEnvironment())

        prefs.initialize(context, DefaultLogger())

        assertTrue(prefs.isReady())
        // Migration removes the key from the legacy file.
        assertFalse(context.getSharedPreferences("StorytellerPrefs", Context.MODE_PRIVATE).contains("StorytellerPrefs.PREFS_KEY_ONBOARDING"))
        // The manifest's STAGING replaces the legacy DEV.
        assertEquals(Environment.STAGING, prefs.getEnvironment())
        // logout clears only the user file.
        prefs.logout()
        // `isReady` follows the user file, which `logout` clears; the environment lives elsewhere
        // and stays.
        assertFalse(prefs.isReady())
        assertEquals(Environment.STAGING, prefs.getEnvironment())
    }
}
