package com.torsano.core

import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.logging.Logger

/** The SDK's global logger (the root component's logging binding). */
internal fun storytellerLogger(): Logger =
    (GlobalComponentProvider.getGlobalComponent() as AppComponent).settings
