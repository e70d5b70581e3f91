/*
 * Decodes raw story and ad JSON with the SDK's `Json` settings and maps the result to `Page` and
 * `Story` entities. The story payload carries an unknown top-level key ("extra") and an unknown
 * page type ("hologram"). Decoding succeeds, so the configured settings must tolerate both.
 * Assertions then cover URI parsing, the share-method fallback, swipe-up actions, ad wrapping and
 * tracking-pixel event mapping.
 */
package com.torsano.domain

import android.net.Uri
import com.torsano.di3.JsonConfigurator
import com.torsano.domain.entities.pages.MultimediaPageType
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.remote.ads.AdDto
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.ShareMethodDto
import com.torsano.remote.dtos.StoryDto
import com.torsano.domain.entities.UserActivity
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A stories response as the server sends it, decoded with the SDK's JSON settings and mapped to the
 * Story and Page entities the lists and the player show.
 */
@RunWith(RobolectricTestRunner::class)
class StoryMappingTest {
    /**
     * `JsonConfigurator` is applied inside the builder lambda, giving the same decoding rules the
     * SDK uses.
     */
    private val json = Json { JsonConfigurator(this) }

    @Test
    fun storyDto_mapsPagesWithShareMethodFallbackAndUnknownValues() {
        val dto = json.decodeFromString<StoryDto>(
            """{"id":"s1","title":"Race day","profilePictureUrl":"https://h/p.png","initialPage":0,
            "timestamp":"2026-12-01T10:00:00","sortOrder":1,"extra":true,
            "thumbnails":{"small":"https://h/s.png","medium":"https://h/m.png","large":"https://h/l.png"},
            "pages":[
              {"id":"p1","type":"image","url":"https://h/1.png","showSwipeUpUi":false,"skippable":true,"duration":5},
              {"id":"p2","type":"video","url":"https://h/2.mp4","showSwipeUpUi":true,"skippable":true,
               "shareMethod":"shareLink","swipeUpType":"web","swipeUpUrl":"https://h/more","playcardUrl":"https://h/pc.png"},
              {"id":"p3","type":"hologram","url":"https://h/3","showSwipeUpUi":false,"skippable":false,
               "engagementUnit":{"id":"eu1"}}]}"""
        )
        // `MEDIA` is the fallback share method passed to every page; it is used only where the
        // page's own JSON has no `shareMethod`.
        val pages = dto.pageDtos.map { Page(it, dto.id, ShareMethodDto.MEDIA) }
        val story = Story(dto, pages)

        // The page count comes from the mapped pages: three DTO pages give 3.
        assertEquals(3, story.pageCount)
        assertEquals(Uri.parse("https://h/1.png"), pages[0].uri)
        // p1 has no `shareMethod`, so it takes the fallback; p2's "shareLink" overrides it with
        // `LINK`.
        assertEquals(ShareMethodDto.MEDIA, pages[0].shareMethod)
        assertEquals(ShareMethodDto.LINK, pages[1].shareMethod)
        // The "web" swipe-up type becomes the `WEB` action, which is enough for `hasAction` to be
        // true.
        assertEquals(ActionTypeDto.WEB, pages[1].actionType)
        assertTrue(pages[1].hasAction)
        assertEquals(MultimediaPageType.IMAGE_OR_VIDEO, pages[1].getMultimediaPageType())
        // An unknown page type is coerced to the default.
        assertEquals(PageType.EMPTY, pages[2].type)
        // The engagement unit is read from the DTO, not from the mapped page.
        assertEquals("eu1", dto.pageDtos[2].engagementUnit?.id)
    }

    @Test
    fun adDto_readsRenamedKeysAndPixelEvents() {
        // Keys such as "sponsor" and "creativeUrl" are read into the ad DTO.
        val ad = json.decodeFromString<AdDto>(
            """{"id":"a1","sponsor":"Sponsor","callToAction":null,"duration":5,"creativeUrl":"https://h/ad.png",
            "logoUrl":"https://h/logo.png","showSwipeUpUi":false,
            "trackingPixels":[{"eventType":"impression","url":"https://h/px"},{"eventType":"wave","url":"https://h/px2"}]}"""
        )
        // An ad becomes a one-page story titled by its sponsor, and that page is marked as an ad.
        val story = Story(ad)

        assertEquals("Sponsor", story.title)
        assertEquals(1, story.pageCount)
        assertTrue(story.pages.single().isAd)
        // "impression" maps to `OPENED_AD`. An unrecognised event name such as "wave" becomes
        // `UNSUPPORTED` rather than failing decoding.
        assertEquals(UserActivity.EventType.OPENED_AD, ad.trackingPixels[0].eventType)
        assertEquals(UserActivity.EventType.UNSUPPORTED, ad.trackingPixels[1].eventType)
    }
}
