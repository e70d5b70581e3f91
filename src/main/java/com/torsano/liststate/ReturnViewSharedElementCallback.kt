/*
 * Points the shared element named storyteller_shared at the view held by ListItemState.
 */
package com.torsano.liststate

import android.app.SharedElementCallback
import android.view.View

class ReturnViewSharedElementCallback(
    private val returnViewSync: ListItemState
) : SharedElementCallback() {

    override fun onMapSharedElements(
        names: MutableList<String>?,
        sharedElements: MutableMap<String, View>?
    ) {
        super.onMapSharedElements(names, sharedElements)
        val view = returnViewSync.viewRef?.get()
        // If no view is held or the map is null, the mapping chosen by the superclass stays.
        if (view != null && sharedElements != null) {
            sharedElements["storyteller_shared"] = view
        }
    }
}
