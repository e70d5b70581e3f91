/*
 * Tests TCFConsentService, which serves as the consent source when the platform starts with
 * FdpConsentManager.TCF. tcString assembles a TC string bit by bit, so each case can differ from
 * the passing one in a single purpose or vendor field, and hasPurposeConsents is checked against
 * those strings. The second test sets the gdprApplies key through the shared preferences. It then
 * checks the errors for a string of another version and for a manual consent update.
 */
package com.pl.library.fdp.events.consent

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pl.library.fdp.FdpTestSupport
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpInitialisationError
import com.pl.library.fdp.core.FanDataPlatform
import com.pl.library.fdp.core.consent.FdpConsentManager
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.events.data.EventsDataModule
import com.pl.library.fdp.events.data.consent.TCFConsentService
import com.pl.library.fdp.events.data.consent.UnsupportedTCFVersion
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The IAB TCF consent source: GDPR flag, TC string version, vendor 984 and the purposes it needs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FdpTcfConsentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: TCFConsentService

    @Before
    fun setUp() {
        FdpTestSupport.reset(app)
        FanDataPlatform.newSession()
            .setEventsURL("https://fdp-events.platform.example/")
            .setConsentManager(FdpConsentManager.TCF)
            .start(app)
        val config = ConfigModule.provideConfigStore(app).read()!!
        // The cast fails unless the TCF consent manager set at start selected this service.
        service = EventsDataModule.provideConsentService(app, config) as TCFConsentService
    }

    /** A version 2 core segment with the given purposes and one vendor list for consent and legitimate interest each. */
    private fun tcString(purposes: IntRange, liPurposes: IntRange, consentVendors: Set<Int>, liVendors: Set<Int>): String {
        val bits = StringBuilder()
        // put writes the value in binary, padded with zeros to the width. set writes width bits,
        // where bit i is 1 when i is in ids, so ids start at 1.
        fun put(value: Long, width: Int) = bits.append(java.lang.Long.toBinaryString(value).padStart(width, '0'))
        fun set(ids: Collection<Int>, width: Int) = (1..width).forEach { bits.append(if (it in ids) '1' else '0') }
        put(2, 6); put(16_000_000_000, 36); put(16_000_000_000, 36); put(7, 12); put(1, 12); put(1, 6)
        put(4L * 64 + 13, 12) /* "EN" */; put(100, 12); put(2, 6); put(0, 1); put(0, 1); put(0, 12)
        set(purposes.toList(), 24); set(liPurposes.toList(), 24); put(0, 1); put(4L * 64 + 1, 12)
        // Each vendor list is written as a 16-bit 1000, a zero bit and a 1000-bit field, so vendor
        // 984 is bit 984 of its field.
        for (vendors in listOf(consentVendors, liVendors)) { put(1000, 16); put(0, 1); set(vendors, 1000) }
        put(0, 12)
        // The fields come to 2259 bits, padded to 2264, which is 283 bytes, then encoded as
        // unpadded URL-safe Base64.
        while (bits.length % 8 != 0) bits.append('0')
        val bytes = ByteArray(bits.length / 8) { bits.substring(it * 8, it * 8 + 8).toInt(2).toByte() }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    @Test
    fun consentNeedsVendor984InBothSetsAndAllPurposes() {
        assertTrue(service.hasPurposeConsents(tcString(1..10, 2..10, setOf(984), setOf(984))))
        // Each failing case drops one item from the passing one: vendor 984 from the
        // legitimate-interest list, then purpose 10, then legitimate-interest purpose 2.
        assertFalse(service.hasPurposeConsents(tcString(1..10, 2..10, setOf(984), setOf(12))))
        assertFalse(service.hasPurposeConsents(tcString(1..9, 2..10, setOf(984), setOf(984))))
        assertFalse(service.hasPurposeConsents(tcString(1..10, 3..10, setOf(984), setOf(984))))
    }

    @Test
    fun gdprNotApplyingGrantsConsentAndOtherTcfVersionsOrManualUpdatesAreRejected() {
        val prefs = SharedDataModule.provideSharedPreferences(app)
        assertFalse(runBlocking { service.hasConsent() })
        // commit writes synchronously, so the next hasConsent call sees the flag.
        prefs.edit().putInt("IABTCF_gdprApplies", 0).commit()
        assertTrue(runBlocking { service.hasConsent() })

        assertThrows(UnsupportedTCFVersion::class.java) { service.hasPurposeConsents("BAAAAAAAAAAAAAAAAAAAAAAAAAAAAA") }
        assertThrows(FdpInitialisationError::class.java) { runBlocking { service.updateConsent(true) } }
    }
}
