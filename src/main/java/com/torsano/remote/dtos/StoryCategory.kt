/*
 * Carries a story category as a kotlinx-serializable data class that can also travel through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel are a mirrored pair: each field is
 * written and read back in one fixed order, and the nested external ids and placement use their
 * own parcel code. getPublishAtTime turns the publishAt text into epoch milliseconds.
 */
package com.torsano.remote.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StoryCategory(
    val name: String,
    val externalId: String?,
    val externalIds: List<StoryCategoryExternalId>,
    val isCurrentlyActive: Boolean,
    val publishAt: String? = "",
    val placement: PlacementDto? = null,
    val type: String = "other"
) : Parcelable {
    // Falls back to the current time when publishAt can't be parsed.
    fun getPublishAtTime(): Long? {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, unshared; no
        // time zone is set, so the text is read in the device's default zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
        return try {
            // A null publishAt is parsed as an empty string, which fails to parse and so also ends
            // in the fallback.
            dateFormat.parse(publishAt ?: "")?.time
        } catch (e: ParseException) {
            System.currentTimeMillis()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(externalId)
        // The list is written as a count followed by each entry, and createFromParcel uses that
        // count to read the same number of entries back.
        out.writeInt(externalIds.size)
        externalIds.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(if (isCurrentlyActive) 1 else 0)
        out.writeString(publishAt)
        // A 0 or 1 flag comes before the placement so the reader knows whether a PlacementDto
        // follows.
        if (placement == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            placement.writeToParcel(out, flags)
        }
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryCategory> = object : Parcelable.Creator<StoryCategory> {
            override fun createFromParcel(parcel: Parcel): StoryCategory {
                return StoryCategory(
                    parcel.readString()!!,
                    parcel.readString(),
                    (0 until parcel.readInt()).map {
                        StoryCategoryExternalId.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        PlacementDto.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<out StoryCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
