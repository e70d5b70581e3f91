package com.torsano.core

import androidx.appcompat.app.AppCompatActivity
import com.torsano.datasource.ItemStore
import com.torsano.datasource.ScopeHandle
import com.torsano.logging.Logger

/**
 * A [AppCompatActivity] with added logging services.
 * Holds an [ItemStore] that is handed this activity's scope in [onDestroy].
 */
internal abstract class LoggingActivity: AppCompatActivity() {

    // data source fields and methods
    val logger = ScopeHandle(javaClass.simpleName)

    // life cycle methods
    override fun onDestroy() {
        super.onDestroy()
        // datasourceManager must be assigned before the activity is destroyed, or this call
        // throws.
        datasourceManager.hasItem(logger)
    }

    lateinit var loggingService: Logger
    lateinit var datasourceManager: ItemStore
}
