/*
 * Wraps a single integer in a parcelable navigation destination. The outer writeToParcel delegates
 * to the inner data, which writes only its Int, and the outer CREATOR reads it back through the
 * inner CREATOR, so both sides must keep this one-int layout. For example, value 3 round-trips as
 * LiveHubModalDestination(LiveHubModalData(3)).
 */
package com.calvodex.formulae.live_hub.navigation

import android.os.Parcel
import android.os.Parcelable
import com.calvodex.formulae.common_domain.entity.TypedParcelable

data class LiveHubModalDestination(val data: LiveHubModalData) : TypedParcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes nothing of its own, so the parcel holds only the inner int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    class LiveHubModalData(val value: Int = 0) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(value)
        }

        companion object CREATOR : Parcelable.Creator<LiveHubModalData> {

            override fun createFromParcel(parcel: Parcel): LiveHubModalData {
                return LiveHubModalData(parcel.readInt())
            }

            override fun newArray(size: Int): Array<LiveHubModalData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveHubModalDestination> {

        override fun createFromParcel(parcel: Parcel): LiveHubModalDestination {
            return LiveHubModalDestination(LiveHubModalData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LiveHubModalDestination?> {
            return arrayOfNulls(size)
        }
    }
}
