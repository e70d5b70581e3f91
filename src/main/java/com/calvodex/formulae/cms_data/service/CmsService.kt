/*
 * Fetches CMS content over HTTP with Ktor and turns each response body into a DTO. Every call
 * first asks httpClientProvider for a client based on the secondary flag, then sends a GET
 * request. The URL is built from the content API base URL, the content type's code and a fixed
 * "en" language segment. getContent loads one item by id, and getContentList loads one page of
 * items with optional filters.
 */
package com.calvodex.formulae.cms_data.service

import com.calvodex.formulae.cms_data.response.ContentDto
import com.calvodex.formulae.cms_data.response.ContentResponse
import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.entity.SortOrder
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url

class CmsService(
    private val baseUrlProvider: ServiceUrls,
    private val httpClientProvider: HttpClientProvider,
) {
    internal suspend fun getContent(
        id: Long,
        contentType: ContentType,
        detail: Int,
        secondary: Boolean,
    ): ContentDto {
        // The client used for this request is whatever httpClientProvider resolves for the
        // secondary flag.
        val httpClient = httpClientProvider.selectClient(secondary)
        return httpClient.get {
            // For example, id 42 and detail 2 make the path end in "/<code>/en/42?detail=2".
            url(
                "${baseUrlProvider.contentApiUrl()}/${contentType.code}/en/$id?detail="
                        + detail.toString()

            )
        }.body()
    }

    internal suspend fun getContentList(
        contentType: ContentType,
        page: Int,
        pageSize: Int,
        tags: Collection<String>,
        references: Collection<String>,
        detail: Int,
        tagExpression: String?,
        referenceExpression: String?,
        secondary: Boolean,
        playlistTypeCode: ContentType = ContentType.Any,
        sort: SortOrder = SortOrder.DESCENDING,
    ): ContentResponse {
        val httpClient = httpClientProvider.selectClient(secondary)
        // The playlist restriction is appended only for Playlist requests with a specific playlist
        // type; for any other combination nothing is added to the query.
        val playlistTypeFilter =
            if (contentType == ContentType.Playlist && playlistTypeCode != ContentType.Any) "&playlistTypeRestriction=${playlistTypeCode.code}" else ""

        return httpClient.get {
            // The fixed part of the query is concatenated by hand. For example, page 0, pageSize
            // 20 and detail 1 give "?page=0&pageSize=20&detail=1&sort=publishDate:" followed by
            // sort.value.
            url("${baseUrlProvider.contentApiUrl()}/${contentType.code}/en" +
                "?page=$page" +
                "&pageSize=$pageSize" +
                playlistTypeFilter +
                "&detail=${detail}&sort=publishDate:${sort.value}",
            )
            // The collection is joined with commas, so ["a","b"] becomes tagNames=a,b. An empty
            // collection joins to a blank string, and then the parameter is left out.
            tags.joinToString(",").also { if (it.isNotBlank()) parameter("tagNames", it) }
            references.joinToString(",").also { if (it.isNotBlank()) parameter("references", it) }
            // Null or blank expressions are skipped, so the server receives no empty
            // referenceExpression or tagExpression parameter.
            referenceExpression?.takeIf { it.isNotBlank() }?.let {
                parameter("referenceExpression", it)
            }
            tagExpression?.takeIf { it.isNotBlank() }?.let {
                parameter("tagExpression", it)
            }
        }.body()
    }
}
