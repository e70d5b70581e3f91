/*
 * PollAnswer is one Parcelable answer option of a Poll. It is written field by field and read back
 * in the same order by PollAnswerCreator, and Poll reads its answers through CREATOR.
 */
package com.torsano.poll

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PollAnswer(
    val imageUri: Uri,
    val voteCount: Int,
    val title: String,
    val id: String,
) : Parcelable {

    /** The answer's id, under the name the poll page and the share text read. */
    val answerId: String get() = id

    override fun describeContents(): Int = 0

    /**
     * This write order is the contract createFromParcel reads in, so reordering any write shifts
     * every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeParcelable(imageUri, flags)
        writeInt(voteCount)
        writeString(title)
        writeString(id)
    }

    override fun toString(): String {
        return "PollAnswer(imageUri=$imageUri, voteCount=$voteCount, title=$title, id=$id)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollAnswer> = PollAnswerCreator()
    }

    class PollAnswerCreator : Parcelable.Creator<PollAnswer> {
        /**
         * Named arguments are evaluated in the order written, which keeps the reads in
         * writeToParcel's order.
         */
        override fun createFromParcel(parcel: Parcel): PollAnswer = with(parcel) {
            PollAnswer(
                imageUri = readParcelable<Uri>(PollAnswer::class.java.classLoader)!!,
                voteCount = readInt(),
                title = readString()!!,
                id = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PollAnswer?> = arrayOfNulls(size)
    }
}
