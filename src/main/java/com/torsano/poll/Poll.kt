/*
 * Poll is a Parcelable snapshot of a poll and its answers. writeToParcel and
 * PollCreator.createFromParcel must keep the same field order, and the answer list travels as a
 * count followed by each PollAnswer's own fields.
 */
package com.torsano.poll

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Poll(
    val pollId: String,
    val engagementUnitId: String,
    val backgroundUri: Uri,
    val backgroundVideoUri: Uri,
    val answers: List<PollAnswer>,
    val selectedAnswerId: String? = null,
    val sideBySideLayout: Boolean = false,
    val question: String = "",
) : Parcelable {

    /**
     * Uri.EMPTY is also the value EMPTY uses, so the empty poll reports no video.
     */
    fun hasBackgroundVideo(): Boolean = backgroundVideoUri != Uri.EMPTY

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(pollId)
        writeString(engagementUnitId)
        writeParcelable(backgroundUri, flags)
        writeParcelable(backgroundVideoUri, flags)
        // The count tells the reader how many answer blocks follow; for example, two answers write
        // 2 and then two blocks.
        writeInt(answers.size)
        answers.forEach { it.writeToParcel(out, flags) }
        // This is the only string that may be null, and the reader keeps it nullable instead of
        // applying !!.
        writeString(selectedAnswerId)
        // The Boolean travels as 1 or 0, and any nonzero value reads back as true.
        writeInt(if (sideBySideLayout) 1 else 0)
        writeString(question)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Poll> = PollCreator()

        @JvmField
        val EMPTY = Poll(
            pollId = "",
            engagementUnitId = "0",
            backgroundUri = Uri.EMPTY,
            backgroundVideoUri = Uri.EMPTY,
            answers = emptyList()
        )
    }

    class PollCreator : Parcelable.Creator<Poll> {
        override fun createFromParcel(parcel: Parcel): Poll = with(parcel) {
            // Reads must mirror writeToParcel's order exactly, and each !! throws if that slot
            // holds null.
            val id = readString()!!
            val targetU = readString()!!
            val backgroundUri = readParcelable<Uri>(Poll::class.java.classLoader)!!
            val backgroundVideoU = readParcelable<Uri>(Poll::class.java.classLoader)!!
            // readInt runs once to build the range, then one answer is read per index; a count of
            // 0 yields an empty list.
            val answers = (0 until readInt()).map { PollAnswer.CREATOR.createFromParcel(parcel) }
            val userSelection = readString()
            val sideBySide = readInt() != 0
            val qu = readString()!!

            Poll(id, targetU, backgroundUri, backgroundVideoU, answers, userSelection, sideBySide, qu)
        }

        override fun newArray(size: Int): Array<Poll?> = arrayOfNulls(size)
    }
}
