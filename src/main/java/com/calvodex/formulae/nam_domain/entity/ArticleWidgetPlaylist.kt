/*
 * Groups article entities under one id and title for a widget.
 */
package com.calvodex.formulae.nam_domain.entity

import com.calvodex.formulae.cms_domain.entity.ArticleEntity

data class ArticleWidgetPlaylist(val id: Long, val title: String, val items: List<ArticleEntity>)
