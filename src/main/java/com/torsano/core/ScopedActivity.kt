package com.torsano.core

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.torsano.datasource.ItemStore
import com.torsano.datasource.ScopeHandle
import com.torsano.logging.Logger
import kotlinx.coroutines.q2

internal abstract class ScopedActivity(@LayoutRes contentLayoutId: Int): AppCompatActivity(contentLayoutId) {

    // data source fields and methods
    internal val logger = ScopeHandle(javaClass.simpleName, 2)

    // life cycle methods
    override fun onDestroy() {
        super.onDestroy()
        // datasourceManager is lateinit and must be assigned before onDestroy, or this call
        // throws.
        datasourceManager.hasItem(logger)
    }

    var job: q2? = null
    lateinit var datasourceManager: ItemStore
    lateinit var loggingService: Logger
}
