/*
 * Screen state whose defaults describe the loading phase with empty strings; create copies those
 * defaults with isInitialLoading false and all four strings set, so a created state shows web
 * content.
 */
package com.calvodex.formulae.article.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

data class ArticlesDetailScreenState (
    val isInitialLoading: Boolean = true,
    var title : String = "",
    val url : String = "",
    val baseUrl : String = "",
    val category : String = "",
) : ViewModelState {
    companion object{
        fun create(title : String, url : String, baseUrl: String, category: String) : ArticlesDetailScreenState{
            return ArticlesDetailScreenState().copy(isInitialLoading = false, title = title, url = url, baseUrl = baseUrl, category = category)
        }
    }
}
