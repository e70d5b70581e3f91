/*
 * Holds one snapshot of the driver details screen: loading and error flags, the driver entity, the
 * video and article sources, the tabs and the follow status. As a ViewModelAction, it travels the
 * same channel as the view model's other actions.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity

/**
 * The nullable content and error fields let a state exist before the driver has loaded, or with no
 * error to show. copy() can change a single field and keep the rest.
 */
data class DriverDetailsScreenState(val isLoading: Boolean,
                                    val error: ErrorType?,
                                    val content: DetailedDriverEntity?,
                                    val videos: ContentSource<VideoEntity>,
                                    val articles: ContentSource<ArticleEntity>,
                                    val tabList: List<DriverDetailsTab>,
                                    val currentTabIndex: Int,
                                    val following: Boolean,
                                    val isFavourite: Boolean,
                                    val userHasNoFavourite: Boolean,
                                    val isFollowEnable: Boolean) :
    ViewModelAction
