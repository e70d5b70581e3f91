package com.torsano.ui.list

/**
 * Callback of the home view (StorytellerHomeView.delegate) to the integrating app: the home's
 * list of collections finished loading, successfully or not.
 */
interface StorytellerHomeDelegate {
    fun onDataLoadComplete(success: Boolean)
}
