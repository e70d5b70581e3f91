/*
 * Describes a detail screen and writes it into a Parcel by hand. The secondary constructor reads
 * the fields in exactly the order writeToParcel writes them. CREATOR rebuilds instances through
 * that constructor.
 */
package com.calvodex.formulae.webview.navigation

import android.os.Parcel
import android.os.Parcelable

data class DetailModalData(
    val title: String,
    val url: String,
    val showShareOption: Boolean,
    val showTitle: Boolean = false,
    val itemId: Long? = null
) : Parcelable {

    /**
     * readString()!! throws if a null string sits where title or url is expected.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        url = parcel.readString()!!,
        showShareOption = parcel.readInt() != 0,
        showTitle = parcel.readInt() != 0,
        itemId = if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeInt(if (showShareOption) 1 else 0)
        parcel.writeInt(if (showTitle) 1 else 0)
        // A nullable Long is written as a presence flag and then the value. A null id writes only
        // 0, and 42 writes 1 and then 42. The constructor reads the flag first to know whether a
        // Long follows.
        if (itemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(itemId)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DetailModalData> {
        override fun createFromParcel(parcel: Parcel): DetailModalData {
            return DetailModalData(parcel)
        }

        override fun newArray(size: Int): Array<DetailModalData?> {
            return arrayOfNulls(size)
        }
    }
}
