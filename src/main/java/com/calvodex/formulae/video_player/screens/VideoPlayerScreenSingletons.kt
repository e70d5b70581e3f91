/*
 * Wraps the section item lambdas as shared ComposableLambda values under fixed keys with the
 * tracked flag false, and on first use of the object also builds ComposableLambda wrappers for the
 * four preview lambdas.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object VideoPlayerScreenSingletons {
    val sectionHeaderLambda: ComposableLambda = composableLambdaInstance(
        1768406949,
        false,
        SectionHeaderItem.instance
    )

    /**
     * The only wrapper here for a lambda with four arguments; its Int decides whether
     * SectionItemsLambda draws a VideoSectionHeader.
     */
    val sectionItemsLambda: ComposableLambda = composableLambdaInstance(
        -781886345,
        false,
        SectionItemsLambda.instance
    )

    val sectionTitleLambda: ComposableLambda = composableLambdaInstance(
        -544777271,
        false,
        SectionTitleItem.instance,
    )

    val sectionDividerLambda: ComposableLambda = composableLambdaInstance(
        -824835104,
        false,
        SectionDividerItem.instance,
    )

    /**
     * Runs once, after the four properties above are set, in the order shown.
     */
    init {
        composableLambdaInstance(
            1568269016,
            false,
            PreviewVideoLambda.instance,
        )

        composableLambdaInstance(
            -686813530,
            false,
            PreviewTitleLambda.instance,
        )

        composableLambdaInstance(
            1057050904,
            false,
            PreviewPlayerLambda.instance
        )

        composableLambdaInstance(
            1209085190,
            false,
            PreviewPlayerErrorLambda.instance
        )
    }
}
