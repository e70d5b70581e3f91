package com.torsano.pager.internal

import com.torsano.core.assertMainThread

/** Initialises the settings, checks the thread and yields an empty string. */
internal class ClearCacheAction(private val viewModel: BasePagerActivity<*>) : () -> String {
    override fun invoke(): String {
        // Forces settings initialisation first. A null value throws IllegalArgumentException.
        requireNotNull(viewModel.settingsLazy.value)
        assertMainThread()
        return ""
    }
}
