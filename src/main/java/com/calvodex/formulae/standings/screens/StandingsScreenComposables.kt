package com.calvodex.formulae.standings.screens

/**
 * Object properties are created once on first access, so every list build hands the same content
 * instances to the list.
 */
object StandingsScreenComposables {

    val spacerItemContent = androidx.compose.runtime.internal.b.c(
        599875787,
        StandingsSpacerItem,
        false
    )

    val teamItemContent = androidx.compose.runtime.internal.b.c(
        -795234476,
        StandingsTeamItemContent,
        false
    )

    val endSpacerItemContent = androidx.compose.runtime.internal.b.c(
        98548222,
        StandingsEndSpacerItem,
        false
    )

    init {
        androidx.compose.runtime.internal.b.c(
            505932576,
            StandingsScreenPreview,
            false
        )
        androidx.compose.runtime.internal.b.c(
            -251332890,
            StandingsScreenPreviewSecond,
            false
        )
        androidx.compose.runtime.internal.b.c(
            1896319183,
            StandingsScreenPreviewLoading,
            false
        )
    }
}
