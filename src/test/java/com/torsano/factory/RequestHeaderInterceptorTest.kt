/*
 * Runs real OkHttp calls through `RequestHeaderInterceptor` against a local `HttpServer` that
 * records each request's query and User-Agent. A custom `Dns` resolves every host name to
 * loopback. This lets the interceptor see vendor and non-vendor hosts while the bytes still reach
 * the local server. A second test stops the server before calling, to see how the interceptor
 * reports a transport failure.
 */
package com.torsano.factory

import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.torsano.di3.JsonConfigurator
import com.torsano.logging.DefaultLogger
import com.torsano.preferences.PreferenceServiceImpl
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The interceptor adds the SDK parameters and the stored API key on the vendor API host only, and
 * turns a failed call into a 408 response.
 */
@RunWith(RobolectricTestRunner::class)
class RequestHeaderInterceptorTest {
    /**
     * Recorded in arrival order, so index 0 is the first call made by a test.
     */
    private lateinit var server: HttpServer
    private val queries = mutableListOf<String?>()
    private val agents = mutableListOf<String?>()

    @Before
    fun setUp() {
        // Port 0 lets the OS pick a free port, which the tests read back from `server.address`.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            queries += ex.requestURI.rawQuery
            agents += ex.requestHeaders.getFirst("User-Agent")
            // Status 204 with length -1 sends no body.
            ex.sendResponseHeaders(204, -1)
            ex.close()
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun client(): OkHttpClient {
        val prefs = PreferenceServiceImpl(ApplicationProvider.getApplicationContext(), Json { JsonConfigurator(this) })
        // The value stored with `setUserId` is what reaches the server as the
        // x-storyteller-api-key parameter.
        prefs.setUserId("KEY1")
        val local = object : Dns {
            override fun lookup(hostname: String) = listOf(InetAddress.getByName("127.0.0.1"))
        }
        // The interceptor is added as an application interceptor.
        return OkHttpClient.Builder().dns(local).addInterceptor(RequestHeaderInterceptor(prefs, DefaultLogger())).build()
    }

    @Test
    fun vendorHost_getsSortedSdkParametersAndUserAgent() {
        val port = server.address.port
        val client = client()
        // Responses are closed so that their connections are released before the next call.
        client.newCall(Request.Builder().url("http://api.vendor.example:$port/api/app/polls?b=2").build()).execute().close()
        client.newCall(Request.Builder().url("http://cdn.other.example:$port/x?b=2").build()).execute().close()

        // The SDK parameters and the caller's `b=2` come out as one alphabetically sorted query.
        assertEquals("ClientPlatform=Android&ClientVersion=9.0.1&b=2&x-storyteller-api-key=KEY1", queries[0])
        assertTrue(agents[0]!!.startsWith("Storyteller-SDK-Android/9.0.1"))
        // Another host gets its query untouched.
        assertEquals("b=2", queries[1])
    }

    @Test
    fun failedCall_becomes408() {
        val port = server.address.port
        // With the server stopped, the connection fails; the interceptor answers 408 instead of
        // letting `execute` throw.
        server.stop(0)
        val response = client().newCall(Request.Builder().url("http://api.vendor.example:$port/x").build()).execute()
        assertEquals(408, response.code)
    }
}
