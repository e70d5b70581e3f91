/*
 * Holds composable lambda instances created once on first access to the object, each with a fixed
 * key and false as the third argument; StandingsLazyColumnBuilder uses endSpacerItemContent.
 */
package com.calvodex.formulae.standings.screens

object StandingsScreenComposables {

    val spacerItemContent = composableLambdaInstanceOf(
        599875787,
        StandingsSpacerItem,
        false
    )

    val teamItemContent = composableLambdaInstanceOf(
        -795234476,
        StandingsTeamItemContent,
        false
    )

    val endSpacerItemContent = composableLambdaInstanceOf(
        98548222,
        StandingsEndSpacerItem,
        false
    )

    /**
     * Runs at object initialisation and wraps each of the three preview objects under its own key.
     */
    init {
        composableLambdaInstanceOf(
            505932576,
            StandingsScreenPreview,
            false
        )
        composableLambdaInstanceOf(
            -251332890,
            StandingsScreenPreviewSecond,
            false
        )
        composableLambdaInstanceOf(
            1896319183,
            StandingsScreenPreviewLoading,
            false
        )
    }
}
