/*
 * Fetches video metadata from the Brightcove playback endpoint, either one video by id or several
 * in one query. Both calls build the URL from the credential's account number, send the account
 * key inside the Accept header, and take their HTTP client from the provider according to the
 * primaryOnly flag. Each response body is deserialized straight into VideoDto or VideosDto.
 */
package com.calvodex.formulae.brightcove_data.service

import com.calvodex.formulae.brightcove_data.response.VideoDto
import com.calvodex.formulae.brightcove_data.response.VideosDto
import com.calvodex.formulae.brightcove_domain.entity.BrightcoveCredential
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter

class BrightcoveService(
    private val brightcoveCredentials: BrightcoveCredential,
    private val config: ServiceUrls,
    private val httpClientProvider: HttpClientProvider
) {

    internal suspend fun getVideo(videoId: Long, primaryOnly: Boolean): VideoDto {
        val client = httpClientProvider.selectClient(primaryOnly)
        val url = "https://edge.api.brightcove.com/playback/v1/accounts/${brightcoveCredentials.accountNumber}/videos/$videoId"
        return client.get(url) {
            header("Accept", "application/json;pk=${brightcoveCredentials.accountKey}")
        }.body()
    }

    internal suspend fun getVideos(videoIds: List<Long>, primaryOnly: Boolean): VideosDto {
        // An empty id list returns a zero-count result without making any request.
        if (videoIds.isEmpty()) return VideosDto(0, emptyList())
        val client = httpClientProvider.selectClient(primaryOnly)
        val url = "https://edge.api.brightcove.com/playback/v1/accounts/${brightcoveCredentials.accountNumber}/videos"
        return client.get(url) {
            // The ids are joined into one query, so [5, 9] becomes "id:5 OR id:9".
            parameter("q", videoIds.joinToString(separator = " OR ") { id -> "id:$id" })
            header("Accept", "application/json;pk=${brightcoveCredentials.accountKey}")
            parameter("limit", 100)
        }.body()
    }
}
