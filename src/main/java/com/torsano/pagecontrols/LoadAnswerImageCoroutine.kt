/*
 * Suspends while loadBitmap fetches the image at uri through the view model's picasso instance,
 * passing IdentityFunction.IDENTITY, and returns its result.
 */
package com.torsano.pagecontrols

import android.net.Uri
import com.torsano.imageloading.IdentityFunction
import com.torsano.imageloading.BitmapLoader.loadBitmap
import com.torsano.ui.pager.pages.PollViewModel

internal class LoadAnswerImageCoroutine(private val viewModel: PollViewModel, private val uri: Uri) {

    suspend operator fun invoke() =
        loadBitmap(viewModel.picasso, uri, IdentityFunction.IDENTITY)

}
