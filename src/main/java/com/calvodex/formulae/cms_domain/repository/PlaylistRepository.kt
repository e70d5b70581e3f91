/*
 * Contract for loading one playlist by id, optionally forcing a refresh, and pages of playlists
 * filtered by categories, tags, search, language, content type and a featured flag; both calls
 * return a Result.
 */
package com.calvodex.formulae.cms_domain.repository

import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.entity.PlaylistEntity
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.PaginatedEntity

interface PlaylistRepository {
    suspend fun getPlaylist(
        playlistId: Long,
        forceRefresh: Boolean
    ): Result<PlaylistEntity>

    suspend fun getPlaylists(
        offset: Int,
        limit: Int,
        categories: List<String>,
        tags: List<String>,
        search: String?,
        language: String?,
        contentType: ContentType,
        featured: Boolean
    ): Result<PaginatedEntity<PlaylistEntity>>
}
