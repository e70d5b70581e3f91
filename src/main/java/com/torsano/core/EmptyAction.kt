/*
 * A shared no-op lambda for places needing a default action.
 */
package com.torsano.core

internal val EmptyAction:() -> Unit = {}
