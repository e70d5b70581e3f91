/*
 * Maps the article navigation entries to composables, and both entries render the same
 * ArticlesDetailScreen regardless of the back-stack entry they receive.
 */
package com.calvodex.formulae.article.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.article.screens.ArticlesDetailScreen

object ArticleComposables {
    val articleMainEntryScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArticlesDetailScreen()
    }

    val articleEntryScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ArticlesDetailScreen()
    }
}
