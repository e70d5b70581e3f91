/*
 * A shared no-op lambda used as a default callback.
 */
package com.torsano.core

internal val EmptyCallback:() -> Unit = {}
