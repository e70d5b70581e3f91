package com.torsano.pager.internal

import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.ui.list.clips.ClipDataSourceManager

/**
 * Provides the [ClipDataSourceManager] by reading it from the
 * global DI component.
 */
internal object ClipListViewModelProvider : () -> ClipDataSourceManager {
    /**
     * Each call reads the component afresh. A global component that is not an AppComponent fails
     * the cast.
     */
    override fun invoke(): ClipDataSourceManager =
        (GlobalComponentProvider.getGlobalComponent() as AppComponent).clipDataSourceManagerProvider.get() as ClipDataSourceManager
}
