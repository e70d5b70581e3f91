/*
 * Parcelable navigation argument for a video player modal, carrying a video id, an optional
 * playlist id and an optional list of reference strings. The outer destination delegates entirely
 * to Data. Data's writer and CREATOR must keep the same field order: video id, an int presence
 * flag, the playlist id only when that flag is 1, then the string list.
 */
package com.calvodex.formulae.video_player.navigation

import android.os.Parcel
import android.os.Parcelable
import com.calvodex.formulae.common_domain.entity.ParcelableEntity

data class VideoPlayerModalDestination(val data: Data): ParcelableEntity {
    data class Data(
        val videoId: Long,
        val playlistId: Long?,
        val references: List<String>?,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeLong(videoId)
                // Presence flag for the optional playlist id
                if (playlistId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(playlistId)
                }
                // A null list round-trips as null, because createStringArrayList returns null for
                // what writeStringList writes for null.
                writeStringList(references)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                // Reads fields in write order. A playlistId of 42 is written as 1 then 42 and read
                // back as 42, while null writes only 0 and reads back as null.
                override fun createFromParcel(parcel: Parcel) = Data(
                    videoId = parcel.readLong(),
                    playlistId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    references = parcel.createStringArrayList()
                )

                override fun newArray(size: Int) = arrayOfNulls<Data>(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            data.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoPlayerModalDestination> {
            override fun createFromParcel(parcel: Parcel) = VideoPlayerModalDestination(
                data = Data.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<VideoPlayerModalDestination>(size)
        }
    }
}
