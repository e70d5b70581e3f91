/*
 * Defines the following lists' events, typed as ViewModelState; OnRowClick's isSaveEnable is true
 * unless the caller passes false.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class FollowingListsEvent : ViewModelState {

    object OnEmptyStateClick : FollowingListsEvent()

    data class OnRowClick(val isSaveEnable: Boolean = true) : FollowingListsEvent()
}
