package com.calvodex.formulae.sports_domain.entity

data class TeamColor(
    val primary: String,
    val secondary: String,
    val usePrimaryAsBackground: Boolean,
) {
    /**
     * Secondary is the background unless usePrimaryAsBackground is true.
     */
    val backgroundColor: String
        get() = if (usePrimaryAsBackground) primary else secondary

    /** The hex of the colour a team is shown in (its background colour). */
    fun hexValue(): String = backgroundColor
}
