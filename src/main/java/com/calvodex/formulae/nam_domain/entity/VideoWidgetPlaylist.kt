/*
 * Groups video entities under one id and title for a widget.
 */
package com.calvodex.formulae.nam_domain.entity

import com.calvodex.formulae.cms_domain.entity.VideoEntity

data class VideoWidgetPlaylist(val id: Long, val title: String, val items: List<VideoEntity>)
