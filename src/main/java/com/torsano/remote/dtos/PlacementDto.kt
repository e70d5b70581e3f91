/*
 * Carries a placement's title and code, both serializable and parcelable, writing and reading the
 * two strings in one fixed order.
 */
package com.torsano.remote.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PlacementDto(
    val title: String = "",
    val code: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(code)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlacementDto> {
            // Reads title then code, matching writeToParcel; a null string read here throws at the
            // non-null assertion.
            override fun createFromParcel(parcel: Parcel) = PlacementDto(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<PlacementDto?> = arrayOfNulls(size)
        }
    }
}
