/*
 * Holds one snapshot of a team details screen. It covers the loading and error flags, the tabs and
 * the selected index, the loaded team, its videos and articles, a colour hex string and the follow
 * and favourite flags. All fields are val, so a changed state is a new copy.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity

/**
 * Nullable content, error and teamColorHex let a state exist before any team, error or colour is
 * known.
 */
data class TeamDetailsScreenState(
    val isLoading: Boolean,
    val error: ErrorType?,
    val tabList: List<TeamDetailsTab>,
    val currentTabIndex: Int,
    val content: DetailedTeamEntity?,
    val videos: ContentSource<VideoEntity>,
    val articles: ContentSource<ArticleEntity>,
    val teamColorHex: String?,
    val following: Boolean,
    val isFavourite: Boolean,
    val userHasNoFavourite: Boolean,
    val isFollowEnable: Boolean,
) : ViewModelAction
