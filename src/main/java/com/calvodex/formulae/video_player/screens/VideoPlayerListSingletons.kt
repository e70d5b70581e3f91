/*
 * Wraps three shared item lambdas as ComposableLambda values, each under its own fixed key and
 * with the tracked flag false, all created once when the object is first used.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object VideoPlayerListSingletons {
    val itemsLambda: ComposableLambda = composableLambdaInstance(
        168082187,
        false,
        ItemsSpacerLambda.instance
    )

    val itemDividerLambda: ComposableLambda = composableLambdaInstance(
        -149280588,
        false,
        ItemDividerLambda.instance
    )

    val itemSpacerLambda: ComposableLambda = composableLambdaInstance(
        1491232477,
        false,
        ItemContentLambda.instance,
    )
}
