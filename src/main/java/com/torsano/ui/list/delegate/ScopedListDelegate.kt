package com.torsano.ui.list.delegate

import kotlinx.coroutines.CoroutineScope

/**
 * A list delegate bound to a coroutine scope (kind 3 of factories.MultiFactory). Nothing in this
 * version reads more of it than its scope.
 */
internal class ScopedListDelegate(val coroutineScope: CoroutineScope)
