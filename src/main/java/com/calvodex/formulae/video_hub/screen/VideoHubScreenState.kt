/*
 * Immutable Video Hub UI state that starts out loading with no error and no widgets, and the
 * coroutines copy it on each change.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.nam.base.NamWidget

data class VideoHubScreenState(
    val isLoading: Boolean = true,
    val error: ErrorType? = null,
    val widgetDataList: List<NamWidget<*>> = emptyList()
) : ViewModelAction
