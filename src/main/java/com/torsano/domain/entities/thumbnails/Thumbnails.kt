/*
 * Holds small, medium and large thumbnail URIs and returns one per ScreenSize. It parcels them by
 * hand: writeToParcel writes the three URIs in that order, and CREATOR reads them back in the same
 * order.
 */
package com.torsano.domain.entities.thumbnails

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.torsano.screen.ScreenSize

@Keep
data class Thumbnails(
    private val small: Uri,
    private val medium: Uri,
    private val large: Uri
) : Parcelable {
    companion object {
        /**
         * Placeholder whose three sizes are all Uri.EMPTY, so any size lookup returns Uri.EMPTY.
         */
        @JvmField
        val EMPTY: Thumbnails = Thumbnails(Uri.EMPTY, Uri.EMPTY, Uri.EMPTY)

        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnails> = object : Parcelable.Creator<Thumbnails> {
            override fun createFromParcel(parcel: Parcel): Thumbnails {
                // Reading order must match writeToParcel, and the non-null assertion throws if a
                // slot was written as null.
                return Thumbnails(
                    parcel.readParcelable(Thumbnails::class.java.classLoader)!!,
                    parcel.readParcelable(Thumbnails::class.java.classLoader)!!,
                    parcel.readParcelable(Thumbnails::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Thumbnails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    // Any size other than small or large resolves to the medium thumbnail
    fun getThumbnail(thumbnailSize: ScreenSize): Uri = when (thumbnailSize) {
        ScreenSize.SMALL -> small
        ScreenSize.LARGE -> large
        else -> medium
    }

    /**
     * Changing this order swaps sizes when they are read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(small, flags)
        parcel.writeParcelable(medium, flags)
        parcel.writeParcelable(large, flags)
    }
}
