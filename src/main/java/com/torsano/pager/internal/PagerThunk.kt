package com.torsano.pager.internal

import com.torsano.pager.ClipFragment
import android.view.View
import com.torsano.ui.pager.StoryViewModel
import kotlin.coroutines.Continuation

/**
 * Function body shared by several pager callbacks; [kind] selects which one runs.
 */
class PagerThunk(
    private val receiver: Any,
    private val kind: Int,
) : () -> Any? {

    /**
     * Any kind other than 0 or 1 takes the last branch. A receiver of the wrong type fails its
     * cast with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val scope = receiver as StoryViewModel
            kotlin.run { scope.scope.current() }
        }

        // Hides the playcard image of the clip fragment
        1 -> {
            // Throws NullPointerException when binding is null.
            val binding = (receiver as ClipFragment).binding!!
            binding.lottieAnimation.playcardImage.visibility = View.GONE
            Unit
        }

        // Resumes the waiting coroutine
        else -> {
            val continuation = receiver as Continuation<Unit>
            continuation.resumeWith(Result.success(Unit))
            Unit
        }
    }
}
