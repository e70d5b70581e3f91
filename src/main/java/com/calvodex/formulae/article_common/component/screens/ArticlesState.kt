/*
 * Holds what the articles screen shows. A new state starts loading with an empty list, which the
 * list shows as five placeholder rows.
 */
package com.calvodex.formulae.article_common.component.screens

import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType

data class ArticlesState(
    val title: String = "",
    val isLoading: Boolean = true,
    val error: ErrorType? = null,
    val articleEntityList: List<ArticleEntity> = emptyList(),
) : ViewModelAction
