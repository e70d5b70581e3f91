/*
 * Builds ServiceUrls over an environment repository and a web host repository that share one
 * SharedPreferences-backed settings store. It checks the URLs returned as the stored environment
 * and host change. A second test checks how SafeCallUseCase wraps a success and maps thrown
 * exceptions to error types.
 */
package com.calvodex.formulae.common_data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.common_data.repository.EnvironmentRepository
import com.calvodex.formulae.common_data.repository.TemporaryProdUrlRepository
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.Environment
import com.calvodex.formulae.common_domain.usecase.SafeCallUseCase
import com.calvodex.formulae.common_data.provider.DataProviderImpl
import com.russhwolf.settings.SharedPreferencesSettings
import io.ktor.client.network.sockets.ConnectTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceUrlsTest {
    /**
     * Both repositories read and write this one store, so a raw write to it, as at the end of the
     * first test, changes what they return.
     */
    private val settings = SharedPreferencesSettings(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("urls", Context.MODE_PRIVATE)
    )
    private val environment = EnvironmentRepository(settings)
    private val webHost = TemporaryProdUrlRepository(settings)
    private val urls = ServiceUrls(environment, webHost)

    @Test fun urlsFollowStoredEnvironmentAndHost() {
        // With nothing stored, the environment reads as Prod.
        assertEquals(Environment.Prod, environment.get())
        assertEquals("https://api.racing.platform.example/content/racing", urls.contentApiUrl())
        // newsUrl takes the slug first and the id second, yet the id comes first in the path:
        // ("abc", 42) gives /news/42/abc.
        assertEquals("https://web.racing.platform.example/en/news/42/abc", urls.newsUrl("abc", 42))
        // The country code is lower-cased: "GB" becomes gb.svg.
        assertEquals("https://static-files.racing.platform.example/flags/gb.svg", urls.flagUrl("GB"))
        webHost.setToken("preview.racing")
        assertEquals("https://preview.racing.example/en/tickets", urls.ticketsUrl())
        // Switching to Test moves both the API URL and the web URLs onto the test hosts.
        environment.setEnvironment(Environment.Test)
        assertEquals("https://api.racing.test.platform.example/racing/v1", urls.formulaApiUrl())
        assertEquals("https://web.racing.test.platform.example/en/results?season=s&race=r&tab=race&webview=true", urls.raceResultsUrl("s", "r"))
        assertEquals(true, urls.leaderboardUrl("t").contains("/dev/index.html") && urls.leaderboardUrl("t").endsWith("?token=t"))
        // Writing an unknown value under environment_value makes get() fall back to Prod.
        settings.putString("environment_value", "staging")
        assertEquals(Environment.Prod, environment.get())
    }

    @Test fun safeCallMapsFailures() = runBlocking {
        // Each case maps the block's outcome: a value becomes Success, UnknownHostException
        // becomes Offline, Ktor's ConnectTimeoutException becomes Timeout, and any other
        // exception, here the IllegalStateException thrown by error, becomes Unknown.
        val safeCall = SafeCallUseCase(DataProviderImpl())
        assertEquals(Result.Success(7), safeCall { 7 })
        assertEquals(Result.Failure<Int>(ErrorType.Offline), safeCall<Int> { throw UnknownHostException("x") })
        assertEquals(Result.Failure<Int>(ErrorType.Timeout), safeCall<Int> { throw ConnectTimeoutException("slow") })
        assertEquals(Result.Failure<Int>(ErrorType.Unknown), safeCall<Int> { error("boom") })
    }
}
