/*
 * Loads the promo widget twice with a settings fake that answers the analytics question. Every
 * placement id the fake provider is asked for is recorded. Without analytics, the load must return
 * a Failure of empty strings and never call the provider. With analytics, it must ask once for the
 * entity's placementId and pass the provider's result through unchanged.
 */
package com.calvodex.formulae.nam

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam.widgets.FdpPromoWidgetProvider
import com.calvodex.formulae.settings_domain.entity.SettingsPreferences
import com.calvodex.formulae.settings_domain.repository.SettingsRepository
import com.calvodex.formulae.settings_domain.usecase.ResetSettingsUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import com.pl.library.fdp.core.widgets.FdpWidgetProvider
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home feed's FDP promo widget asks the FDP SDK for its placement only with analytics consent. */
class FdpPromoWidgetTest {
    /**
     * Only isAnalyticsOn and getSettings reflect the flag; the setters and clear do nothing.
     */
    private class Settings(val analytics: Boolean) : SettingsRepository {
        override suspend fun isAnalyticsOn(): Boolean = analytics
        override suspend fun setAnalyticsOn(analyticsOn: Boolean) = Unit
        override suspend fun getSettings(): SettingsPreferences = SettingsPreferences(analytics)
        override suspend fun clear() = Unit
        override suspend fun isShowAnalyticsDialog(): Boolean = false
        override suspend fun setShowAnalyticsDialog(shown: Boolean) = Unit
    }

    private val placements = mutableListOf<String>()
    /**
     * A Failure with fixed fields, so it can be told apart from the empty-string Failure of the
     * no-consent path.
     */
    private val banner = FdpWidgetResult.Failure("p1", "v1", "latest")
    private val fdp = object : FdpWidgetProvider {
        // The screen-tag overload forwards to the single-argument one, so both overloads record
        // the placement.
        override suspend fun invoke(placementId: String, screenTag: String) = invoke(placementId)
        override suspend fun invoke(placementId: String): FdpWidgetResult { placements += placementId; return banner }
        override suspend fun getWidgetVariantForPreview(variantId: String): FdpWidgetResult? = null
    }
    private val entity = NamWidgetEntity("Promo", "fdp_placeholder", mapOf("title" to "Promo", "placementId" to "p1"))

    /**
     * Each call builds a fresh widget, but all calls share placements. So the final list of one id
     * also shows the first load asked for nothing.
     */
    private fun load(analytics: Boolean) = runBlocking {
        val widget = FdpPromoWidgetProvider(fdp, ResetSettingsUseCase(Settings(analytics)))
        // toViewModel turns the entity into the widget's data, and first() takes the first load
        // result emitted.
        widget.loadData(widget.toViewModel(entity)).first()
    }

    @Test fun placementLoadsOnlyWithAnalyticsConsent() {
        assertEquals(Result.Success(FdpWidgetResult.Failure("", "", "")), load(analytics = false))
        assertEquals(emptyList<String>(), placements)
        assertEquals(Result.Success(banner), load(analytics = true))
        assertEquals(listOf("p1"), placements)
    }
}
