/*
 * Makes a welcome-modal navigation argument parcelable by hand. The outer destination writes
 * nothing of its own and hands all writing to its nested data, which stores the dismissible flag
 * as a single int. Reading must mirror that layout, so both CREATOR objects consume the same
 * single int.
 */
package com.calvodex.formulae.sso.navigation

import android.os.Parcel
import android.os.Parcelable
import com.calvodex.formulae.common_domain.entity.TypedParcelable

data class SsoWelcomeModalDestination(
    val data: WelcomeModalData
) : TypedParcelable {
    class WelcomeModalData(
        val dismissible: Boolean = false
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<WelcomeModalData> {
            /**
             * Any nonzero int reads as true, so the 1 written for dismissible = true restores
             * true, while 0 restores false.
             */
            override fun createFromParcel(parcel: Parcel) = WelcomeModalData(
                dismissible = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<WelcomeModalData>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(if (dismissible) 1 else 0)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // No outer header is written, so the outer CREATOR must start reading straight at the
        // nested data.
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SsoWelcomeModalDestination> {
        override fun createFromParcel(parcel: Parcel) = SsoWelcomeModalDestination(
            data = WelcomeModalData.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<SsoWelcomeModalDestination>(size)
    }
}
