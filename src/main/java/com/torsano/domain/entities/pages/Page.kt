/*
 * Page holds one story page ready for display, built either from a network PageDto (plain, with
 * quiz data, or with poll data) or from an AdDto. Each constructor copies the DTO fields, parses
 * the two URL strings into Uris and starts the page as UNREAD. A hand-written Parcelable passes
 * pages between Android components: writeToParcel and PageParcelCreator must read and write the
 * fields in exactly the same order. Companion extensions and getMultimediaPageType sort pages by
 * their PageType.
 */
package com.torsano.domain.entities.pages

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.torsano.core.parseUri
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.poll.Poll
import com.torsano.remote.ads.AdDto
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.PageDto
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.ReadStatus
import com.torsano.remote.dtos.ShareMethodDto

/**
 * Defaults cover fields that only some sources supply: plain pages have no tracking pixels and ads
 * have no deep link, so they fall back to empty values, MEDIA sharing and an empty EngagementData.
 */
@Keep
data class Page(
    val id: String,
    val storyId: String,
    val type: PageType,
    val uri: Uri,
    val playCardUri: Uri,
    val swipeUpUrl: String,
    val swipeUpText: String,
    val actionType: ActionTypeDto = ActionTypeDto.WEB,
    val playStoreId: String,
    val showSwipeUpUi: Boolean,
    val duration: Int,
    val readStatus: ReadStatus,
    val isSkippable: Boolean,
    val isAd: Boolean = false,
    val deepLink: String = "",
    val shareMethod: ShareMethodDto? = ShareMethodDto.MEDIA,
    val trackingPixels: List<TrackingPixel> = emptyList(),
    val engagementData: EngagementData = EngagementData(),
    val timestamp: String = "",
) : Parcelable {

    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and the parcel, but it
     * is recomputed from actionType on every construction, including copy and unparceling.
     */
    val hasAction: Boolean = actionType != ActionTypeDto.NONE

    // Secondary constructor for AdDto
    constructor(adDto: AdDto) : this(
        id = adDto.id,
        storyId = adDto.id, // Using ad ID as story ID
        type = adDto.type,
        uri = adDto.url.parseUri(),
        playCardUri = adDto.playcardUrl.parseUri(),
        swipeUpUrl = adDto.swipeUpUrl,
        swipeUpText = adDto.swipeUpText ?: "",
        actionType = adDto.actionType,
        playStoreId = adDto.playStoreBundleId,
        showSwipeUpUi = adDto.showSwipeUpUi,
        duration = adDto.duration,
        readStatus = ReadStatus.UNREAD,
        isSkippable = true, // Ads are always skippable
        isAd = true,
        trackingPixels = adDto.trackingPixels
    )

    /**
     * The shareMethod argument is only a fallback, used when the DTO gives none, and a null DTO
     * timestamp becomes an empty string; engagementData keeps its default.
     */
    constructor(
        pageDto: PageDto,
        storyId: String,
        shareMethod: ShareMethodDto,
    ) : this(
        id = pageDto.id,
        storyId = storyId,
        type = pageDto.type,
        uri = pageDto.url.parseUri(),
        playCardUri = pageDto.playcardUrl.parseUri(),
        swipeUpUrl = pageDto.swipeUpUrl,
        swipeUpText = pageDto.swipeUpText,
        actionType = pageDto.actionType,
        playStoreId = pageDto.playStoreBundleId,
        showSwipeUpUi = pageDto.showSwipeUpUi,
        duration = pageDto.duration,
        readStatus = ReadStatus.UNREAD,
        isSkippable = pageDto.skippable,
        deepLink = pageDto.deepLink,
        shareMethod = pageDto.shareMethod ?: shareMethod,
        timestamp = pageDto.timestamp ?: "",
    )

    /**
     * Same mapping as the plain PageDto constructor, but it also wraps the quiz in EngagementData
     * as its quiz argument.
     */
    constructor(
        pageDto: PageDto,
        storyId: String,
        shareMethod: ShareMethodDto,
        quizData: Quiz,
    ) : this(
        id = pageDto.id,
        storyId = storyId,
        type = pageDto.type,
        uri = pageDto.url.parseUri(),
        playCardUri = pageDto.playcardUrl.parseUri(),
        swipeUpUrl = pageDto.swipeUpUrl,
        swipeUpText = pageDto.swipeUpText,
        actionType = pageDto.actionType,
        playStoreId = pageDto.playStoreBundleId,
        showSwipeUpUi = pageDto.showSwipeUpUi,
        duration = pageDto.duration,
        readStatus = ReadStatus.UNREAD,
        isSkippable = pageDto.skippable,
        deepLink = pageDto.deepLink,
        shareMethod = pageDto.shareMethod ?: shareMethod,
        engagementData = EngagementData(
            quiz = quizData,
        ),
        timestamp = pageDto.timestamp ?: "",
    )

    /**
     * Same mapping again, with the poll passed as the first positional argument of EngagementData.
     */
    constructor(
        pageDto: PageDto,
        storyId: String,
        shareMethod: ShareMethodDto,
        pollData: Poll,
    ) : this(
        id = pageDto.id,
        storyId = storyId,
        type = pageDto.type,
        uri = pageDto.url.parseUri(),
        playCardUri = pageDto.playcardUrl.parseUri(),
        swipeUpUrl = pageDto.swipeUpUrl,
        swipeUpText = pageDto.swipeUpText,
        actionType = pageDto.actionType,
        playStoreId = pageDto.playStoreBundleId,
        showSwipeUpUi = pageDto.showSwipeUpUi,
        duration = pageDto.duration,
        readStatus = ReadStatus.UNREAD,
        isSkippable = pageDto.skippable,
        deepLink = pageDto.deepLink,
        shareMethod = pageDto.shareMethod ?: shareMethod,
        engagementData = EngagementData(
            pollData,
        ),
        timestamp = pageDto.timestamp ?: "",
    )

    /**
     * The when is used as an expression with no else branch, so adding a PageType value stops
     * compilation until it is mapped here; IMAGE and VIDEO both map to IMAGE_OR_VIDEO.
     */
    fun getMultimediaPageType(): MultimediaPageType {
        return when (type) {
            PageType.IMAGE,
            PageType.VIDEO,
            -> MultimediaPageType.IMAGE_OR_VIDEO
            PageType.POLL -> MultimediaPageType.POLL
            PageType.QUIZ -> MultimediaPageType.QUIZ
            PageType.EMPTY -> MultimediaPageType.EMPTY
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Enums are written by name and read back with valueOf, so renaming a constant makes
     * unparceling throw IllegalArgumentException.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(storyId)
        out.writeString(type.name)
        out.writeParcelable(uri, flags)
        out.writeParcelable(playCardUri, flags)
        out.writeString(swipeUpUrl)
        out.writeString(swipeUpText)
        out.writeString(actionType.name)
        out.writeString(playStoreId)
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (showSwipeUpUi) 1 else 0)
        out.writeInt(duration)
        out.writeString(readStatus.name)
        out.writeInt(if (isSkippable) 1 else 0)
        out.writeInt(if (isAd) 1 else 0)
        out.writeString(deepLink)
        // A presence flag comes before the nullable shareMethod: 1 followed by the name, or 0
        // alone, which the reader checks before reading a string.
        out.writeInt(if (shareMethod != null) 1 else 0)
        shareMethod?.let { out.writeString(it.name) }
        // The list size is written first so the reader knows how many pixels follow; each pixel
        // writes itself and is read back through TrackingPixel.CREATOR.
        out.writeInt(trackingPixels.size)
        trackingPixels.forEach { pixel ->
            pixel.writeToParcel(out, flags)
        }
        // EngagementData writes its own block, which EngagementData.CREATOR must consume at this
        // same point for timestamp to line up.
        engagementData.writeToParcel(out, flags)
        out.writeString(timestamp)
    }

    class PageParcelCreator : Parcelable.Creator<Page> {
        override fun createFromParcel(parcel: Parcel): Page {
            // The !! assertions only hold because writeToParcel writes these fields from non-null
            // properties; a parcel written any other way throws NullPointerException here.
            return Page(
                id = parcel.readString()!!,
                storyId = parcel.readString()!!,
                type = PageType.valueOf(parcel.readString()!!),
                uri = parcel.readParcelable(Page::class.java.classLoader)!!,
                playCardUri = parcel.readParcelable(Page::class.java.classLoader)!!,
                swipeUpUrl = parcel.readString()!!,
                swipeUpText = parcel.readString()!!,
                actionType = ActionTypeDto.valueOf(parcel.readString()!!),
                playStoreId = parcel.readString()!!,
                showSwipeUpUi = parcel.readInt() != 0,
                duration = parcel.readInt(),
                readStatus = ReadStatus.valueOf(parcel.readString()!!),
                isSkippable = parcel.readInt() != 0,
                isAd = parcel.readInt() != 0,
                deepLink = parcel.readString()!!,
                shareMethod = if (parcel.readInt() == 0) null else ShareMethodDto.valueOf(parcel.readString()!!),
                trackingPixels = parcel.readInt().let { size ->
                    ArrayList<TrackingPixel>(size).apply {
                        // For example, a stored size of 2 reads exactly two pixels, leaving the
                        // parcel positioned at the EngagementData block.
                        repeat(size) {
                            add(TrackingPixel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                engagementData = EngagementData.CREATOR.createFromParcel(parcel),
                timestamp = parcel.readString()!!,
            )
        }

        /**
         * Android uses this to build arrays of Page when unparceling lists, with slots left null
         * until filled.
         */
        override fun newArray(size: Int): Array<Page?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Page> = PageParcelCreator()

        /**
         * These extensions are members of the companion object, so code outside Page must import
         * them through Page.Companion.
         */
        fun Page.isVideo(): Boolean = this.type == PageType.VIDEO

        fun Page.isImage(): Boolean = this.type == PageType.IMAGE

        fun Page.isPoll(): Boolean = this.type == PageType.POLL

        fun Page.isQuiz(): Boolean = this.type == PageType.QUIZ

        /**
         * A poll page counts as containing video only when its poll has a background video Uri
         * other than Uri.EMPTY; a poll page with Uri.EMPTY returns false.
         */
        fun Page.containsVideo(): Boolean {
            return type == PageType.VIDEO
                    || (isPoll() && engagementData.poll.backgroundVideoUri != Uri.EMPTY)
        }

        /**
         * Placeholder page visible only inside this module: its type is EMPTY and its duration is
         * -1, and the omitted fields take the constructor defaults (not an ad, MEDIA sharing, no
         * pixels, default engagement data, empty timestamp).
         */
        internal val EMPTY = Page(
            id = "",
            storyId = "",
            type = PageType.EMPTY,
            uri = Uri.EMPTY,
            playCardUri = Uri.EMPTY,
            swipeUpUrl = "",
            swipeUpText = "",
            actionType = ActionTypeDto.WEB,
            playStoreId = "",
            showSwipeUpUi = false,
            duration = -1,
            readStatus = ReadStatus.UNREAD,
            isSkippable = true,
            deepLink = "",
    )
    }
}
