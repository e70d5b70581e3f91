/*
 * Adapts an activity into the function type ViewModelLazy expects, returning its ViewModelStore.
 */
package com.torsano.ui.link

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
