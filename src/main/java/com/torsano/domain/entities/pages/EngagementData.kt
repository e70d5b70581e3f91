/*
 * Bundles one poll and one quiz into a single Parcelable value, each defaulting to its EMPTY
 * instance. writeToParcel writes the poll and then the quiz, and EngagementDataCreator reads them
 * back in that same order, so the two sides must stay aligned.
 */
package com.torsano.domain.entities.pages

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.poll.Poll

@Keep
data class EngagementData(
    val poll: Poll = Poll.EMPTY,
    val quiz: Quiz = Quiz.EMPTY
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        poll.writeToParcel(dest, flags)
        quiz.writeToParcel(dest, flags)
    }

    class EngagementDataCreator : Parcelable.Creator<EngagementData> {
        override fun createFromParcel(source: Parcel): EngagementData {
            return EngagementData(
                Poll.CREATOR.createFromParcel(source),
                Quiz.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<EngagementData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EngagementData> = EngagementDataCreator()
    }

}
