/*
 * Wraps the url and sharing flag for the fallback web screen in a Parcelable. WebViewLauncher puts
 * it into an Intent extra keyed by this class's name. The wrapper writes the inner data's fields
 * straight into its own parcel with no header, so both levels share one layout: the url string,
 * then the flag as an int.
 */
package com.calvodex.formulae.webview.navigation

import android.os.Parcel
import android.os.Parcelable

data class WebViewFallBackDestination(
    val data: WebViewFallBackData
) : Parcelable {
    constructor(parcel: Parcel) : this(
        WebViewFallBackData(parcel)
    )

    /**
     * Reading back through WebViewFallBackData(parcel) works only because nothing is written
     * before or after the inner fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    data class WebViewFallBackData(
        val url: String,
        val allowSharing: Boolean
    ) : Parcelable {
        /**
         * Any nonzero int reads as true; writeToParcel writes only 1 or 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeInt(if (allowSharing) 1 else 0)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String = "Data(url=$url, allowSharing=$allowSharing)"

        companion object CREATOR : Parcelable.Creator<WebViewFallBackData> {
            override fun createFromParcel(parcel: Parcel): WebViewFallBackData {
                return WebViewFallBackData(parcel)
            }

            override fun newArray(size: Int): Array<WebViewFallBackData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<WebViewFallBackDestination> {
        override fun createFromParcel(parcel: Parcel): WebViewFallBackDestination {
            return WebViewFallBackDestination(parcel)
        }

        override fun newArray(size: Int): Array<WebViewFallBackDestination?> {
            return arrayOfNulls(size)
        }
    }
}
