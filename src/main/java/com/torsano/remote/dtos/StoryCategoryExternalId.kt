/*
 * Pairs an external id name with an optional value, serializable and parcelable; writeToParcel
 * writes name then value, and createFromParcel must read them back in that same order.
 */
package com.torsano.remote.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StoryCategoryExternalId(
    val name: String = "",
    val value: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryCategoryExternalId> = object : Parcelable.Creator<StoryCategoryExternalId> {
            override fun createFromParcel(parcel: Parcel): StoryCategoryExternalId {
                // The non-null assertion on name holds because writeToParcel always writes the
                // non-null name field first.
                return StoryCategoryExternalId(
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<out StoryCategoryExternalId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
