/*
 * Holds the immutable UI state of the edit-following screen, which changes only when a new
 * instance is built. Objects that captured an older instance, such as TabListProvider or
 * EditFollowingSnackbarHost, keep seeing its old values.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.teams_drivers.screens.TeamsDriversTab

/**
 * EditFollowingSnackbarHost reads isSaveSuccess to choose between the success text and the generic
 * error text.
 */
data class EditFollowingScreenState(
    val tabList: List<TeamsDriversTab>,
    val currentTabIndex: Int,
    val isSaveEnable: Boolean,
    val isSaveSuccess: Boolean,
    val hasFollowing: Boolean,
) : ViewModelAction
