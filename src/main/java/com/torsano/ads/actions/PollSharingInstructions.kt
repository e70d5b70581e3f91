/*
 * Holds poll sharing texts, split by answered state and by email versus default.
 */
package com.torsano.ads.actions

data class PollSharingInstructions(
    val unanswered: String = "",
    val answered: String = "",

    val emailUnanswered: String = "",
    val emailAnswered: String = ""
)
