/*
 * Checks `StoryDtoRepo.fetchStories` against a local `HttpServer` that records the raw query and
 * returns one minimal story. Retrofit with the SDK's `Json` converter decodes it. The test checks
 * how categories and attributes are encoded, and that the decoded stories are kept on `stories`.
 */
package com.torsano.stories

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.sun.net.httpserver.HttpServer
import com.torsano.api2.AuthorizedApiService
import com.torsano.di3.JsonConfigurator
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

/**
 * The stories row's fetch: GET /api/app/story/stories/default with the categories joined by
 * commas and each user attribute as its own query parameter; the stories replace the held list.
 */
class StoryDtoRepoTest {
    /**
     * The server is bound when the test instance is built, but its context is registered inside
     * the test.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Written by the handler thread; it is read only after `fetchStories` has received the
     * response.
     */
    private var query: String? = null

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun fetchStoriesSendsCategoriesAndAttributesAndKeepsTheStories() = runBlocking {
        server.createContext("/api/app/story/stories/default") { ex ->
            query = ex.requestURI.rawQuery
            // The story carries only the fields decoding needs, with one image page.
            val bytes = """[{"id":"s1","title":"Story","profilePictureUrl":"p","initialPage":0,"timestamp":"t",
                "thumbnails":{"small":"a","medium":"b","large":"c"},"sortOrder":1,
                "pages":[{"id":"p1","type":"image","url":"u","showSwipeUpUi":false,"skippable":true}]}]""".toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}")
            .addConverterFactory(Json { JsonConfigurator(this) }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(AuthorizedApiService::class.java)
        val repo = StoryDtoRepo(api)

        repo.fetchStories(listOf("cat1", "cat2"), mapOf("team" to 7))

        // Parameters are compared as a set, so their order in the query does not matter.
        val params = query.orEmpty().split("&").toSet()
        // The comma join is accepted either percent-encoded or raw.
        assertTrue(params.toString(), "categories=cat1%2Ccat2" in params || "categories=cat1,cat2" in params)
        // An attribute's Int value 7 is sent as the string "7" under its own name.
        assertTrue(params.toString(), "team=7" in params)
        // The repo holds the decoded list, ids and nested pages included.
        assertEquals(listOf("s1"), repo.stories?.map { it.id })
        assertEquals(listOf("p1"), repo.stories?.single()?.pageDtos?.map { it.id })
    }
}
