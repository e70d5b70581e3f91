/*
 * Writes the given text into the fragment's header title view.
 */
package com.torsano.pager.internal

import com.torsano.pager.ClipFragment

private fun ClipFragment.setHeaderTitle(text: String) {
    binding.storytellerClipFragmentHeaderTitle.text = text
}
