/*
 * Groups playlist entities under one id and title for a widget.
 */
package com.calvodex.formulae.nam_domain.entity

import com.calvodex.formulae.cms_domain.entity.PlaylistEntity

data class BoxsetWidgetPlaylist(val id: Long, val title: String, val items: List<PlaylistEntity>)
