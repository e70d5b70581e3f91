/*
 * Tablet variant of the story pager that passes each configuration change to the view model's
 * configChanges value.
 */
package com.torsano.ui.pager

import android.content.res.Configuration
import com.torsano.pager.internal.ConfigChange

internal open class StoryPagerActivityTablet : StoryPagerActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        viewModel.configChanges.value = ConfigChange.ConfigChanged(newConfig)
    }
}
