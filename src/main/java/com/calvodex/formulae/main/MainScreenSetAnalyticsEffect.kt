/*
 * Suspending effect that dispatches SetAnalytics to the view model, passing the activity as its
 * Context.
 */
package com.calvodex.formulae.main

import kotlinx.coroutines.CoroutineScope

internal class MainScreenSetAnalyticsEffect(private val model: MainViewModel, private val activity: MainActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.setAction(MainAction.SetAnalytics(activity))
    }
}
