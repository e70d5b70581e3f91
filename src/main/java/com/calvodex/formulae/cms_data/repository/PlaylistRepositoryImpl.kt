/*
 * Reads playlists from the CMS service, either one by id through PlaylistContentMapper or a
 * filtered page through the list mapper. Each path is wrapped in safeCall to yield a Result. Both
 * paths pass the literal 3 where the other repositories pass 2, so changing it here affects only
 * playlist requests.
 */
package com.calvodex.formulae.cms_data.repository

import com.calvodex.formulae.cms_data.mapper.ContentResponseMapper
import com.calvodex.formulae.cms_data.mapper.PlaylistContentMapper
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.entity.PlaylistEntity
import com.calvodex.formulae.cms_domain.repository.PlaylistRepository
import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.Result

class PlaylistRepositoryImpl(
    private val contentService: CmsService,
    private val playlistMapper: PlaylistContentMapper,
    private val playlistResponseMapper: ContentResponseMapper<PlaylistEntity>
) : PlaylistRepository {
    override suspend fun getPlaylist(
        playlistId: Long,
        featuredOnly: Boolean
    ): Result<PlaylistEntity> = safeCall {
        // The id is paired with ContentType.Playlist and the literal 3, and featuredOnly is
        // forwarded unchanged.
        val content = contentService.getContent(
            playlistId,
            ContentType.Playlist,
            3,
            featuredOnly
        )
        val mapped = playlistMapper.map(content)
        mapped
    }

    override suspend fun getPlaylists(
        pageNumber: Int,
        pageSize: Int,
        categories: List<String>,
        tags: List<String>,
        searchQuery: String?,
        language: String?,
        contentType: ContentType,
        featuredOnly: Boolean
    ) = safeCall {
        // The caller's contentType does not choose the queried type, which stays
        // ContentType.Playlist. Instead, contentType is passed positionally right after
        // featuredOnly, so reordering CmsService's parameters would change what it binds to.
        playlistResponseMapper.map(
            contentService.getContentList(
                ContentType.Playlist,
                pageNumber,
                pageSize,
                categories,
                tags,
                3,
                searchQuery,
                language,
                featuredOnly,
                contentType
            )
        )
    }
}
