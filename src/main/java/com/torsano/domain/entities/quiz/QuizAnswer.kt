/*
 * Holds one quiz answer option (its text, whether it is correct, whether it is selected) as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel share one field order: id, isCorrect,
 * answer, isSelected.
 */
package com.torsano.domain.entities.quiz

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class QuizAnswer(
    val id: String,
    val isCorrect: Boolean,
    val answer: String,
    val isSelected: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            // Booleans are written as 1 or 0; reading treats any nonzero int as true.
            writeInt(if (isCorrect) 1 else 0)
            writeString(answer)
            writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizAnswer> =
            object : Parcelable.Creator<QuizAnswer> {
                override fun createFromParcel(parcel: Parcel): QuizAnswer {
                    // Reads must follow the write order, and the !! throws if a string slot held
                    // null.
                    return QuizAnswer(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<QuizAnswer?> = arrayOfNulls(size)
            }
    }
}
