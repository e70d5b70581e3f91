/*
 * Fetches a collection's clip feed through ClipsApiService and maps the transfer objects into the
 * ClipFeed and Clip models. The custom user attributes are read on every call and sent as query
 * parameters, and responseOrThrow unwraps the reply. Each clip, its categories and its actions are
 * then copied field by field, with action types converted by matching enum constant names.
 */
package com.torsano.clips.remote

import com.torsano.ads.actions.ShareMethod
import com.torsano.attributes.toUserAttributeMap
import com.torsano.clips.Clip
import com.torsano.clips.ClipFeed
import com.torsano.core.parseUri
import com.torsano.domain.ads.entities.Placement
import com.torsano.domain.entities.Error
import com.torsano.domain.usecases.attributes.UserAttributes
import com.torsano.mapping.toThumbnails
import com.torsano.remote.dtos.ClipActionDto
import com.torsano.remote.dtos.ClipFeedDto
import com.torsano.repository.ApiKeyValidator
import com.torsano.result.responseOrThrow

internal class ClipsRemoteDataSourceImpl(
    private val clipsApiService: ClipsApiService,
    private val userAttributes: UserAttributes,
) : ApiKeyValidator {
    /**
     * The annotation only declares Error.InvalidAPIKeyError to Java callers; nothing in this
     * method raises it directly.
     */
    @Throws(Error.InvalidAPIKeyError::class)
    override suspend fun fetchClipFeed(collectionId: String): ClipFeed {
        // Attributes are read fresh per call, so changed custom attributes apply on the next fetch
        // without rebuilding this class.
        val result =
            clipsApiService.fetchClipFeed(
                collectionId = collectionId,
                userAttributes = userAttributes.getCustomAttributes().toUserAttributeMap(),
            )

        // responseOrThrow unwraps the ApiResult and receives ClipFeedDto.EMPTY as its default
        // value.
        val clipFeedDto = result.responseOrThrow(ClipFeedDto.EMPTY)
        return ClipFeed(
            feedTitle = clipFeedDto.feedTitle,
            feedTitleImageUrl = clipFeedDto.feedTitleImageUrl,
            clips =
                clipFeedDto.clips.map { clipDto ->
                    val primary = clipDto.primaryAction ?: clipDto.action
                    // The primary action takes primaryAction and falls back to the action field,
                    // while secondaryAction has no fallback. A null description becomes an empty
                    // title, and a category gets a Placement only when its placement is present.
                    // toClipAction throws IllegalArgumentException from valueOf if an action type
                    // has no ShareMethod constant of the same name.
                    Clip(
                        id = clipDto.id,
                        playcardUri = clipDto.playcardUrl.parseUri(),
                        uri = clipDto.url.parseUri(),
                        thumbnails = clipDto.thumbnails.toThumbnails(),
                        title = clipDto.description.orEmpty(),
                        likeCountText = clipDto.likeCountDisplay,
                        likeCount = clipDto.likeCount,
                        shareCountText = clipDto.shareCountDisplay,
                        shareCount = clipDto.shareCount,
                        deepLink = clipDto.links.url,
                        collectionId = clipDto.collectionId,
                        categories = clipDto.categories,
                        primaryAction = primary?.let { it.toClipAction() },
                        secondaryAction = clipDto.secondaryAction?.let { it.toClipAction() },
                        duration = clipDto.duration,
                        clipCategories =
                            clipDto.clipCategories.map { cat ->
                                Clip.ClipCategory(
                                    name = cat.name,
                                    externalId = cat.externalId,
                                    type = cat.type,
                                    placement = cat.placement?.let { Placement(title = it.title, code = it.code) },
                                )
                            },
                    )
                },
        )
    }
}

/** A clip's action as the clip screen uses it; the action types share their constant names. */
private fun ClipActionDto.toClipAction() = Clip.ClipAction(
    type = ShareMethod.valueOf(type.name),
    url = url,
    text = text,
    playStoreBundleId = playStoreBundleId,
)
