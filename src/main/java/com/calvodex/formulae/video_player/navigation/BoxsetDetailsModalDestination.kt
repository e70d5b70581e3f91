/*
 * Parcelable navigation argument carrying a playlist id for a boxset details modal. The outer
 * destination writes nothing of its own and delegates to Data, so its parcel holds a single long,
 * which both CREATORs read back.
 */
package com.calvodex.formulae.video_player.navigation

import android.os.Parcel
import android.os.Parcelable
import com.calvodex.formulae.common_domain.entity.TypedParcelable

data class BoxsetDetailsModalDestination(val data: Data) : TypedParcelable {
    data class Data(val playlistId: Long) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(playlistId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                // Reads the single long written by writeToParcel. Any field added there must be
                // read here in the same position.
                override fun createFromParcel(parcel: Parcel) = Data(
                    playlistId = parcel.readLong()
                )

                override fun newArray(size: Int) = arrayOfNulls<Data>(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes no marker of its own, which is why the outer CREATOR can hand the parcel straight
        // to Data.CREATOR.
        data.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoxsetDetailsModalDestination> {
            override fun createFromParcel(parcel: Parcel) = BoxsetDetailsModalDestination(
                data = Data.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<BoxsetDetailsModalDestination>(size)
        }
    }
}
