/*
 * Immutable live blog screen state whose defaults mean loading is in progress and no
 * LiveBlogEntity is present yet.
 */
package com.calvodex.formulae.live_hub.components

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.live_hub_domain.entity.LiveBlogEntity

internal data class LiveBlogScreenState(
    val isLoading: Boolean = true,
    val liveBlogEntity: LiveBlogEntity? = null,
) : ViewModelAction
