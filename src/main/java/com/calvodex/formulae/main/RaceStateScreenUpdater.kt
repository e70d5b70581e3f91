/*
 * A state reducer that sets the global bar data from the latest load and keeps the old bar data
 * when the load failed.
 */
package com.calvodex.formulae.main

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.live_hub_domain.entity.LiveBlogGlobalBarEntity

class RaceStateScreenUpdater(
    private val viewModel: MainViewModel,
    private val liveBlogGlobalBarEntityModel: Result<LiveBlogGlobalBarEntity>
) : (MainScreenState) -> MainScreenState {


    /**
     * The copy starts from viewModel's stateOf(), not the incoming state, which only supplies the
     * fallback bar data.
     */
    override fun invoke(state: MainScreenState): MainScreenState {
        return with(viewModel) {
            stateOf().copy(
                globalBarData = (liveBlogGlobalBarEntityModel as? Result.Success)?.data ?: state.globalBarData
            )
        }
    }

}
