package com.torsano.domain.entities.stories

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.mapping.toThumbnails
import com.torsano.core.parseUri
import com.torsano.remote.ads.AdDto
import com.torsano.remote.dtos.ReadStatus
import com.torsano.remote.dtos.StoryCategory
import com.torsano.remote.dtos.StoryDto
import com.torsano.stories.StoryRepository
import java.util.UUID

@Keep
data class Story(
    val id: String,
    val title: String,
    val profilePictureUri: Uri,
    val readStatus: ReadStatus,
    val pageCount: Int,
    val isAd: Boolean = false,
    private val timestamp: String = "",
    val thumbnails: Thumbnails,
    val pages: List<Page>,
    val categories: List<StoryCategory>,
    val adId: String? = null,
    val adIndex: Int? = null,
    val isLive: Boolean,
    val sortOrder: Int = 0,
): Parcelable {

    /**
     * Ads always carry exactly one page built from the DTO, hence pageCount 1.
     */
    constructor(
        adDto: AdDto
    ) : this(
        id = adDto.id,
        title = adDto.title,
        profilePictureUri = adDto.profilePictureUrl.parseUri(),
        readStatus = ReadStatus.UNREAD,
        pageCount = 1,
        isAd = true,
        thumbnails = Thumbnails.EMPTY,
        pages = listOf(Page(adDto)),
        categories = adDto.categories,
        adId = adDto.adId,
        adIndex = adDto.adIndex,
        isLive = false
    )

    /**
     * pageCount comes from the DTO's page list, not from the pages argument, so the two can
     * differ.
     */
    constructor(
        storyDto: StoryDto,
        pages: List<Page>
    ) : this(
        id = storyDto.id,
        title = storyDto.title,
        profilePictureUri = storyDto.profilePictureUrl.parseUri(),
        readStatus = ReadStatus.UNREAD,
        pageCount = storyDto.pageDtos.size,
        timestamp = storyDto.timestamp,
        thumbnails = storyDto.thumbnails.toThumbnails(),
        pages = pages,
        categories = storyDto.categories,
        isLive = storyDto.isLive ?: false,
        sortOrder = storyDto.sortOrder,
    )

    internal fun getFirstUnreadPage(statusRepo: StoryRepository): Page? {
        val seenIds = statusRepo.getSeenIds()
        val unreadPages = pages.filterNot { seenIds.contains(it.id) }

        // When every page is in the seen set, this falls back to the first page; it returns null
        // only when pages is empty.
        return unreadPages.ifEmpty { pages }.firstOrNull()
    }

    internal fun getPage(id: String): Page? {

        return pages.firstOrNull { it.id == id }
    }

    val categoryNames: List<String>
        get() = categories.map { it.name }

    /** When the story was published, as the server sent it (the story header's subtitle). */
    val publishedAt: String
        get() = timestamp

    val pageIds: List<String>
        get() = pages.map { it.id }

    /**
     * Matches the ids built by placeholders, ignoring case.
     */
    val isPlaceholder: Boolean get() = id.startsWith(prefix = "placeholder", ignoreCase = true)

    val isRead: Boolean
        get() = readStatus == ReadStatus.READ

    val isSpacer: Boolean get() = id.startsWith(prefix = "STORY_SPACER_", ignoreCase = true)

    /**
     * Write order must mirror createFromParcel field by field; any added field goes in both places
     * at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            writeParcelable(profilePictureUri, flags)
            writeString(readStatus.name)
            writeInt(pageCount)
            writeInt(if (isAd) 1 else 0)
            writeString(timestamp)
            thumbnails.writeToParcel(parcel, flags)
            // Lists are count-prefixed so the reader knows how many items to read back.
            writeInt(pages.size)
            pages.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeInt(categories.size)
            categories.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeString(adId)
            // A 0/1 presence flag precedes adIndex because an Int cannot be written as null.
            if (adIndex == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(adIndex)
            }
            writeInt(if (isLive) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @Keep
    companion object {
        /**
         * The id is random but fixed once per process, so EMPTY and every copy share it unless it
         * is overridden.
         */
        val EMPTY = Story(
            id = UUID.randomUUID().toString(),
            title = "",
            profilePictureUri = Uri.EMPTY,
            readStatus = ReadStatus.UNREAD,
            pageCount = 0,
            isAd = false,
            thumbnails = Thumbnails.EMPTY,
            pages = emptyList(),
            categories = emptyList(),
            isLive = false
        )

        /**
         * The range is inclusive: count 3 gives four stories, "placeholder 0" to "placeholder 3".
         */
        internal fun placeholders(count: Int): List<Story> = (0..count).map {
            EMPTY.copy(id = "placeholder $it")
        }

        /**
         * A getter, so each access builds a new story with a fresh id; two spacers do not compare
         * equal.
         */
        val SPACER: Story
            get() = Story(
                id = "STORY_SPACER_${UUID.randomUUID()}",
                title = "",
                profilePictureUri = Uri.EMPTY,
                readStatus = ReadStatus.UNREAD,
                pageCount = 0,
                isAd = false,
                thumbnails = Thumbnails.EMPTY,
                pages = emptyList(),
                categories = emptyList(),
                isLive = false
            )

        @JvmField
        val CREATOR: Parcelable.Creator<Story> = object : Parcelable.Creator<Story> {
            // Fields are read in exactly the order writeToParcel wrote them; timestamp is asserted
            // non-null since it is always written.
            override fun createFromParcel(parcel: Parcel): Story {
                return Story(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    profilePictureUri = parcel.readParcelable(
                        Story::class.java.classLoader
                    )!!,
                    readStatus = ReadStatus.valueOf(parcel.readString()!!),
                    pageCount = parcel.readInt(),
                    isAd = parcel.readInt() != 0,
                    timestamp = parcel.readString()!!,
                    thumbnails = Thumbnails.CREATOR.createFromParcel(parcel),
                    pages = ArrayList<Page>().also { pages ->
                        val pageCount = parcel.readInt()
                        repeat(pageCount) {
                            pages.add(Page.CREATOR.createFromParcel(parcel))
                        }
                    },
                    categories = ArrayList<StoryCategory>().also { categories ->
                        val categoryCount = parcel.readInt()
                        repeat(categoryCount) {
                            categories.add(
                                StoryCategory.CREATOR.createFromParcel(parcel)
                            )
                        }
                    },
                    adId = parcel.readString(),
                    adIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isLive = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Story?> {
                return arrayOfNulls(size)
            }
        }
    }
}
