/*
 * Keeps an in-memory set of tracked answer ids. Duplicates collapse, a null id is never tracked,
 * and dismiss forgets them all.
 */
package com.torsano.stories

internal class AnswerStoreImpl: StoryEventListener {

    private val answerIds = mutableSetOf<String>()

    override fun isTracked(id: String?): Boolean {
        return answerIds.contains(id)
    }

    override fun track(answerId: String) {
        answerIds.add(answerId)
    }

    override fun dismiss() {
        answerIds.clear()
    }
}
