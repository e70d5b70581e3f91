/*
 * Holds a user's seen page identifiers, poll answers and quiz answers, together with a format
 * version. The poll set is serialized under the key answerStore. Equality compares all four fields
 * by value.
 */
package com.torsano.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserStatusStore(
    val version: Int = 2,
    val readPagesStore: Set<String>, // page identifiers you've seen already.

    @SerialName("answerStore")
    val pollAnswerStore: Set<String>,
    val quizAnswerStore: Map<String, String?>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserStatusStore) return false

        if (version != other.version) return false
        if (readPagesStore != other.readPagesStore) return false
        if (pollAnswerStore != other.pollAnswerStore) return false
        if (quizAnswerStore != other.quizAnswerStore) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = result * 31 + readPagesStore.hashCode()
        result = result * 31 + pollAnswerStore.hashCode()
        // A null quiz map hashes like an empty one, yet equals still tells them apart.
        result = result * 31 + (quizAnswerStore?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserStatusStore(version=$version, readPagesStore=$readPagesStore, pollAnswerStore=$pollAnswerStore, quizAnswerStore=$quizAnswerStore)"
    }

    companion object {
        /**
         * Exposed to Java as a static field. It uses version 2 and an empty, non-null quiz map.
         */
        @JvmField
        val EMPTY = UserStatusStore(
            readPagesStore = setOf(),
            pollAnswerStore = setOf(),
            quizAnswerStore = mapOf()
        )
    }
}
