/*
 * Serves canned settings JSON from a local `HttpServer` to a Retrofit `AuthorizedApiService` that
 * uses the SDK's `Json` converter. The service wraps that API in `SettingsDtoRepo` and
 * `SettingsServiceImpl`, backed by real prefs. `status` and `body` are read by the handler on each
 * request, so a test sets them before calling `fetchSettings`. One test checks mapping and
 * persistence, the other how a 401 is reported.
 */
package com.torsano.settings

import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.sun.net.httpserver.HttpServer
import com.torsano.api2.AuthorizedApiService
import com.torsano.di3.JsonConfigurator
import com.torsano.domain.entities.Error
import com.torsano.preferences.PreferenceServiceImpl
import com.torsano.remote.dtos.AdConfigurationDto
import com.torsano.remote.dtos.ShareMethodDto
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * Settings load as Storyteller.initialize runs it: GET /api/app/settings/settings/default through
 * Retrofit, mapped to Settings and saved in the SDK prefs.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsServiceImplTest {
    /**
     * The port is chosen at start, and `service` builds its base URL from it.
     */
    private lateinit var server: HttpServer
    private var status = 200
    private var body = ""

    private val json = Json { JsonConfigurator(this) }

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Only this path is served, so a request to any other path returns 404.
        server.createContext("/api/app/settings/settings/default") { ex ->
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // Length -1 sends no body, which is what the 401 test's empty `body` gives.
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // `use` closes the response stream, which ends the exchange.
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun service(prefs: PreferenceServiceImpl): SettingsServiceImpl {
        // No interceptor is added, so requests carry no SDK parameters or key.
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}")
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(AuthorizedApiService::class.java)
        return SettingsServiceImpl(SettingsDtoRepo(api), prefs)
    }

    @Test
    fun fetchSettings_mapsAndStoresTheServerSettings() = runBlocking {
        // "unknown" must be ignored by the configured `Json`, and the nested "poll" object maps to
        // `sharingInstructions.poll`.
        body = """{"shareMethod":"shareMedia","adsFrom":"storyteller","unknown":1,
            "sharingInstructions":{"default":"Look","poll":{"answered":"I voted"}}}"""
        val prefs = PreferenceServiceImpl(ApplicationProvider.getApplicationContext(), json)
        val settingsService = service(prefs)
        var succeeded = false

        // The failure callback rethrows, so any reported error fails the test instead of being
        // swallowed.
        settingsService.fetchSettings({ succeeded = true }, { throw it })

        assertTrue(succeeded)
        val settings = settingsService.getSettings()!!
        assertEquals(ShareMethodDto.MEDIA, settings.shareMethod)
        assertEquals(AdConfigurationDto.STORYTELLER, settings.adConfig)
        assertEquals("I voted", settings.sharingInstructions.poll.answered)
        // Saved, so a new prefs object over the same file reads it back.
        assertEquals(settings, PreferenceServiceImpl(ApplicationProvider.getApplicationContext(), json).getSettings())
    }

    @Test
    fun fetchSettings_rejectedKeyReportsInvalidApiKey() = runBlocking {
        // With status 401 and an empty body, the failure callback receives `InvalidAPIKeyError`.
        status = 401
        val prefs = PreferenceServiceImpl(ApplicationProvider.getApplicationContext(), json)
        var error: Error? = null

        service(prefs).fetchSettings({ }, { error = it })

        assertTrue(error is Error.InvalidAPIKeyError)
    }
}
