/*
 * Holds two shared composable lambdas, each wrapping a content block that draws nothing and only
 * skips its group when its inputs are unchanged.
 */
package com.calvodex.formulae.common.extensions

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ExtensionsComposableSingletons {
    @JvmField
    var firstEmptyContent: ComposableLambda =
        composableLambdaInstance(-1800517490, false, ComposableSingletonsLambdaOne.instance)

    @JvmField
    var secondEmptyContent: ComposableLambda =
        composableLambdaInstance(-1403317091, false, ComposableSingletonsLambdaTwo.instance)
}
