/*
 * Models where a deep link can send the app: either main navigation carrying the raw link, or a
 * content screen. Some content screens carry a URL or numeric id, and the rest are singletons with
 * no data.
 */
package com.calvodex.formulae.deeplink_domain.entity

sealed class NavDestination {
    data class MainNav(val deepLink: String) : NavDestination()
    sealed class ContentDestination : NavDestination() {
        data class Article(val url: String, val articleId: Long) : ContentDestination() {
            /**
             * An empty companion object lets companion extension functions be declared on this
             * type.
             */
            companion object
        }
        data class Video(val id: Long) : ContentDestination() {
            companion object
        }
        data class Boxset(val playlistId: Long) : ContentDestination() {
            companion object
        }
        object DriverRadioDestination : ContentDestination()
        data class Results(val url: String) : ContentDestination() {
            companion object
        }
        object PredictorsDestination : ContentDestination()
        object LiveHubDestination : ContentDestination()
    }
}
