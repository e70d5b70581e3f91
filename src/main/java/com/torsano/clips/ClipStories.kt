package com.torsano.clips

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.ReadStatus
import com.torsano.screen.ScreenSize
import java.util.UUID

// Each clip becomes a single-page video story; stories without a video page are dropped.
internal fun List<Clip>.toStories(): ArrayList<Story> =
    map { clip ->
        val uuid = UUID.randomUUID().toString()

        val thumbnailUrl = clip.thumbnails.getThumbnail(ScreenSize.MEDIUM)
        // The page id is a fresh random UUID on each call, so repeated conversions give different
        // page ids; storyId keeps the clip id.
        val page = Page(
            id = uuid,
            storyId = clip.id,
            type = PageType.VIDEO,
            uri = clip.uri,
            playCardUri = clip.playcardUri,
            swipeUpText = "",
            swipeUpUrl = "",
            actionType = ActionTypeDto.NONE,
            playStoreId = "",
            showSwipeUpUi = false,
            duration = 0,
            readStatus = ReadStatus.READ,
            isSkippable = false,
        )

        // The story reuses the clip id and always has exactly one page, already marked as read.
        Story(
            id = clip.id,
            title = clip.title,
            profilePictureUri = thumbnailUrl,
            readStatus = ReadStatus.READ,
            pageCount = 1,
            isAd = clip.isAd,
            thumbnails = clip.thumbnails,
            pages = listOf(page),
            categories = emptyList(),
            adId = clip.adId,
            isLive = false,
        )
    }
        .let { list ->
            ArrayList(
                list.filter { story ->
                    val videoPage = story.pages.firstOrNull { it.type == PageType.VIDEO }
                    // Every page built above has type VIDEO, so each story passes this check.
                    videoPage != null
                },
            )
        }
