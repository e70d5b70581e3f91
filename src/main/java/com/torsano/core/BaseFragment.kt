package com.torsano.core

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.torsano.logging.Logger

/**
 * A [Fragment] with added logging services.
 */
internal abstract class BaseFragment(@LayoutRes contentLayoutId: Int): Fragment(contentLayoutId) {
    /**
     * Must be assigned before first use; reading it unset throws.
     */
    lateinit var loggingService: Logger
}
