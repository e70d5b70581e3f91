package com.torsano.domain

import com.torsano.di3.JsonConfigurator
import com.torsano.domain.entities.UserActivity
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The trackers build user activities in three shapes; each record must reach the bulk upload with
 * its event as activityItemType (the event is what the uploader filters on and the server reads).
 */
class UserActivityShapesTest {
    private val json = Json { JsonConfigurator(this) }

    @Test
    fun everyTrackerShapeUploadsItsEventAsActivityItemType() {
        val ad = UserActivity(eventType = UserActivity.EventType.FINISHED_AD, type = "video", pageId = "p1", duration = 7)
        val clip = UserActivity(type = UserActivity.EventType.LIKED_CLIP, categories = listOf("news"), categoriesDetail = null, clipId = "c1")

        assertEquals(UserActivity.EventType.FINISHED_AD, ad.type)
        val adJson = json.parseToJsonElement(json.encodeToString(ad)).jsonObject
        assertEquals("finishedAd", adJson["activityItemType"]!!.jsonPrimitive.content)
        assertEquals("video", adJson["mediaType"]!!.jsonPrimitive.content)
        assertEquals("7", adJson["duration"]!!.jsonPrimitive.content)

        val clipJson = json.parseToJsonElement(json.encodeToString(clip)).jsonObject
        assertEquals("likedClip", clipJson["activityItemType"]!!.jsonPrimitive.content)
        assertEquals(listOf("news"), clip.categoryNames)
    }
}
