/*
 * Wraps a fragment reference; StoryFragment reads that fragment's arguments through it.
 */
package com.torsano.pager.internal

import androidx.fragment.app.Fragment

class AdapterPositionDelegate<T, V> (val fragment: Fragment) {

}
