/*
 * Base activity that, when destroyed, hands a handle named after its concrete class to an item
 * store set from outside.
 */
package com.torsano.core

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.torsano.datasource.ItemStore
import com.torsano.datasource.ScopeHandle
import com.torsano.logging.Logger
import kotlinx.coroutines.Job

internal abstract class ScopedActivity(@LayoutRes contentLayoutId: Int): AppCompatActivity(contentLayoutId) {

    // data source fields and methods
    internal val logger = ScopeHandle(javaClass.simpleName)

    // life cycle methods
    override fun onDestroy() {
        super.onDestroy()
        // datasourceManager must be assigned before destruction, or this lateinit access throws.
        datasourceManager.hasItem(logger)
    }

    var job: Job? = null
    lateinit var datasourceManager: ItemStore
    lateinit var loggingService: Logger
}
