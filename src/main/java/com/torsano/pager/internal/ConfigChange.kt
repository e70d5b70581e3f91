/*
 * Sealed event type with one case, ConfigChanged, built from a Configuration.
 */
package com.torsano.pager.internal

import android.content.res.Configuration

sealed class ConfigChange {
    class ConfigChanged(config: Configuration) : ConfigChange()
}
