/*
 * Describes one video to play, with its source, cover, start position and flags. It is Parcelable
 * through a hand-written writer and a matching reader constructor.
 */
package com.calvodex.formulae.video_player.entity

import android.os.Parcel
import android.os.Parcelable
import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType

data class VideoPlayerVideoEntity constructor(
    val mediaId: Long,
    val shouldAutoPlay: Boolean = true,
    val videoUrlType: VideoUrlType,
    val coverUrl: String = "",
    val initialPosition: Long = 0L,
    val isMuted: Boolean = false,
    val isLive: Boolean = false,
    val isGatedContent: Boolean = false
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, and booleans come back true for
     * any nonzero int. The !! calls throw if the url type or cover url reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt().let { it != 0 },
        parcel.readParcelable<VideoUrlType>(VideoPlayerVideoEntity::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt().let { it != 0 },
        parcel.readInt().let { it != 0 },
        parcel.readInt().let { it != 0 })

    companion object CREATOR : Parcelable.Creator<VideoPlayerVideoEntity> {

        override fun createFromParcel(parcel: Parcel) = VideoPlayerVideoEntity(parcel)

        override fun newArray(size: Int): Array<VideoPlayerVideoEntity?> = arrayOfNulls(size)

        // Marks "no video" with mediaId -1; all other fields keep their defaults.
        val EMPTY = VideoPlayerVideoEntity(
            mediaId = -1,
            videoUrlType = VideoUrlType.NoDrmType(""),
        )
    }


    override fun describeContents(): Int = 0

    /**
     * Changing this order or any field type requires the same change in the Parcel constructor, or
     * fields will be read misaligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(mediaId)
        out.writeInt(if (shouldAutoPlay) 1 else 0)
        out.writeParcelable(videoUrlType, flags)
        out.writeString(coverUrl)
        out.writeLong(initialPosition)
        out.writeInt(if (isMuted) 1 else 0)
        out.writeInt(if (isLive) 1 else 0)
        out.writeInt(if (isGatedContent) 1 else 0)
    }

}
