/*
 * Defines a sealed set of parcelable destinations for the web view, each wrapping a
 * DetailModalData. Each subclass writes its DetailModalData fields first and its own fields after
 * them, and its parcel constructor reads them back in that order. These writeToParcel methods
 * write no tag naming the subclass. A parcel must therefore be read with the CREATOR of the
 * subclass that wrote it.
 */
package com.calvodex.formulae.webview.navigation

import android.os.Parcel
import android.os.Parcelable

import com.calvodex.formulae.common_domain.entity.TypedParcelable

sealed class WebViewDestination : TypedParcelable {
    data class MainDestination(val data: DetailModalData) : WebViewDestination() {
        /**
         * Delegates to DetailModalData's parcel constructor, which consumes exactly the fields
         * that data.writeToParcel wrote.
         */
        constructor(parcel: Parcel) : this(
            DetailModalData(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        /**
         * Replaces the data class default name with a shorter label; equality and hashing are
         * unchanged.
         */
        override fun toString(): String = "Main(data=$data)"

        companion object CREATOR : Parcelable.Creator<MainDestination> {
            override fun createFromParcel(parcel: Parcel): MainDestination {
                return MainDestination(parcel)
            }

            override fun newArray(size: Int): Array<MainDestination?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ArticleDetailDestination(
        val data: DetailModalData,
        val category: String
    ) : WebViewDestination() {
        /**
         * category is read after the DetailModalData fields because writeToParcel appends it after
         * them. Changing either order alone would misread the parcel.
         */
        constructor(parcel: Parcel) : this(
            DetailModalData(parcel),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.writeToParcel(parcel, flags)
            parcel.writeString(category)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String = "ArticleDetail(data=$data, category=$category)"

        companion object CREATOR : Parcelable.Creator<ArticleDetailDestination> {
            override fun createFromParcel(parcel: Parcel): ArticleDetailDestination {
                return ArticleDetailDestination(parcel)
            }

            override fun newArray(size: Int): Array<ArticleDetailDestination?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has the same parcel layout as MainDestination; the two differ only in their type and
     * toString label.
     */
    data class WaysToWatchDestination(val data: DetailModalData) : WebViewDestination() {
        constructor(parcel: Parcel) : this(
            DetailModalData(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String = "WaysToWatch(data=$data)"

        companion object CREATOR : Parcelable.Creator<WaysToWatchDestination> {
            override fun createFromParcel(parcel: Parcel): WaysToWatchDestination {
                return WaysToWatchDestination(parcel)
            }

            override fun newArray(size: Int): Array<WaysToWatchDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
