/*
 * Models a trivia quiz in one of two shapes: a summary of a whole quiz, or a single question with
 * its answers. The two DTO constructors build these shapes, and both take the background from the
 * page background URL and fall back to the playcard URL. writeToParcel and
 * QuizCreator.createFromParcel must handle fields in exactly the same order, with nested
 * QuizAnswer values parceled between them.
 */
package com.torsano.domain.entities.quiz

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.torsano.core.parseUri
import com.torsano.remote.dtos.PageDto
import com.torsano.remote.dtos.TriviaQuizDto
import com.torsano.remote.dtos.TriviaQuizQuestionDto

@Keep
data class Quiz(
    val questionId: String? = null,
    val title: String = "",
    val quizId: String,
    val isSummary: Boolean,
    val question: String,
    val background: Uri,
    val sortOrder: Int? = 0,
    val answers: List<QuizAnswer>,
    val questionCount: Int = 0,
    val questionIds: Set<String> = setOf(),
    val answered: Boolean = false,
    val timeout: Boolean = false
) : Parcelable {

    /**
     * This is computed once at construction, and because every field is a val it cannot drift from
     * answered and timeout.
     */
    val answeredOrTimeout = answered || timeout

    /**
     * A summary is never correct. A question is correct only when some answer is both correct and
     * selected, so answers [correct but unselected, wrong but selected] give false.
     */
    val isCorrect = !isSummary && answers.any {
        it.isCorrect && it.isSelected
    }

    /**
     * Builds the summary shape. The question list's size becomes questionCount and its ids become
     * questionIds; duplicate ids collapse in the set, so its size can be smaller than
     * questionCount. The !! throws if neither URL parses.
     */
    constructor(dto: TriviaQuizDto, pageDto: PageDto) : this(
        quizId = dto.id,
        title = dto.title ?: "",
        background = pageDto.background.url.parseUri() ?: pageDto.playcardUrl.parseUri()!!,
        questionCount = dto.questions?.size ?: 0,
        questionIds = dto.questions?.map { it.id }?.toSet() ?: setOf(),
        questionId = null,
        isSummary = true,
        question = "",
        answers = listOf()
    )

    /**
     * Builds the question shape. The caller supplies questionCount, a missing sortOrder becomes 0,
     * and each answer starts unselected, with a missing correctness flag read as false and missing
     * text as "".
     */
    constructor(
        quizDto: TriviaQuizDto,
        questionDto: TriviaQuizQuestionDto,
        pageDto: PageDto,
        questionCount: Int
    ) : this(
        quizId = quizDto.id,
        questionId = questionDto.id,
        sortOrder = questionDto.sortOrder ?: 0,
        questionCount = questionCount,
        title = quizDto.title ?: "",
        background = pageDto.background.url.parseUri() ?: pageDto.playcardUrl.parseUri()!!,
        isSummary = false,
        question = questionDto.question ?: "",
        answers = (questionDto.answers ?: listOf()).map {
            QuizAnswer(it.id, it.isCorrect ?: false, it.answer ?: "", false)
        }
    )

    /**
     * Holds at most the background, and is empty when the background is Uri.EMPTY, as it is in
     * EMPTY.
     */
    val imageUris: List<Uri>
        get() = listOf(background).filter {
            it != Uri.EMPTY
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(questionId)
        dest.writeString(title)
        dest.writeString(quizId)
        dest.writeInt(if (isSummary) 1 else 0)
        dest.writeString(question)
        dest.writeParcelable(background, flags)

        // The nullable sortOrder is written as a presence flag followed by the value only when
        // present: null writes [0], and 5 writes [1, 5].
        if (sortOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sortOrder)
        }
        // Collections are written with a length prefix so the reader knows how many entries to
        // read.
        dest.writeInt(answers.size)
        answers.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(questionCount)
        dest.writeInt(questionIds.size)
        questionIds.forEach {
            dest.writeString(it)
        }
        dest.writeInt(if (answered) 1 else 0)
        dest.writeInt(if (timeout) 1 else 0)
    }

    class QuizCreator : Parcelable.Creator<Quiz> {
        override fun createFromParcel(source: Parcel): Quiz {
            val questionId = source.readString()
            val title = source.readString()!!
            val quizId = source.readString()!!
            val isSummary = source.readInt() != 0
            val question = source.readString()!!
            val background = source.readParcelable<Uri>(Quiz::class.java.classLoader)!!

            // Reads the presence flag that writeToParcel wrote before sortOrder.
            val sortOrder: Int? = if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            }

            val answersSize = source.readInt()
            val answers = mutableListOf<QuizAnswer>()
            for (i in 0 until answersSize) {
                answers.add(QuizAnswer.CREATOR.createFromParcel(source))
            }
            val questionCount = source.readInt()

            val questionIdsSize = source.readInt()
            val questionIds = mutableSetOf<String>()
            for (i in 0 until questionIdsSize) {
                questionIds.add(source.readString()!!)
            }

            val answered = source.readInt() != 0
            val timeout = source.readInt() != 0

            return Quiz(
                questionId,
                title,
                quizId,
                isSummary,
                question,
                background,
                sortOrder,
                answers,
                questionCount,
                questionIds,
                answered,
                timeout
            )
        }

        override fun newArray(size: Int): Array<Quiz?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Uses blank strings and Uri.EMPTY throughout, while answered and timeout keep their false
         * defaults.
         */
        @JvmField
        val EMPTY = Quiz("", "", "", false, "", Uri.EMPTY, 0, listOf(), 0, setOf())

        @JvmField
        val CREATOR: Parcelable.Creator<Quiz> = QuizCreator()
    }
}
