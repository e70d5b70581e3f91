package com.torsano.pager.internal

import com.torsano.core.assertMainThread

/** Initialises the settings, checks the thread and yields an empty string. */
internal class ResetCacheAction(private val viewModel: BasePagerActivity<*>) : () -> String {
    override fun invoke(): String {
        // Reading the lazy value forces settings initialisation. A null value throws
        // IllegalArgumentException.
        requireNotNull(viewModel.settingsLazy.value)
        assertMainThread()
        return ""
    }
}
