package com.torsano.ui.list.delegate

import kotlinx.coroutines.CoroutineScope

/** A list delegate bound to the coroutine scope it runs its work in (kind 3 of factories.MultiFactory). */
internal class ScopedListDelegate(val scope: CoroutineScope)
