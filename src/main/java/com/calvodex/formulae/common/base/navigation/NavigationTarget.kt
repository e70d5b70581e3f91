package com.calvodex.formulae.common.base.navigation

import android.net.Uri

/**
 * Represents a navigation destination in the application.
 */
interface NavigationTarget {
    val route: String

    /**
     * Path used for URI generation
     */
    val path: String

    val name: String

    /**
     * Extra parameters merged into the navigation parameters
     */
    val defaultParams: ToolbarConfig?

    /**
     * Navigation parameters
     */
    val params: Map<String, Any?>

    object NavigationUris {

        @JvmStatic
        fun toUri(self: NavigationTarget): String {
            return appendQuery(self, "fe://" + self.path)
        }

        /**
         * Adds the target's params, plus any default-params arguments, as "key=value" pairs joined
         * by "&". Values are passed through Uri.encode, while keys are added as they are.
         */
        @JvmStatic
        fun appendQuery(self: NavigationTarget, baseUri: String): String {
            val allParams = LinkedHashMap(self.params)

            val defaultParams = self.defaultParams
            if (defaultParams != null) {
                allParams.putAll(defaultParams.buildArguments())
            }

            val queryParts = ArrayList<String>(allParams.size)

            // Convert the map to a list of encoded key=value pairs
            for ((key, rawValue) in allParams) {
                // Every value is turned into text with toString; a parameter whose value is
                // null is skipped.
                val value = rawValue?.toString() ?: continue
                // When encoding returns null, the pair is still written, as "key=".
                val encodedValue = Uri.encode(value) ?: ""
                // For example, key q with value "a b" gives the pair "q=a%20b".
                queryParts.add("$key=$encodedValue")
            }

            var queryString = queryParts.joinToString("&")
            queryString = if (queryString.isNotBlank()) "?$queryString" else ""
            return baseUri + queryString
        }
    }

    /**
     * Route and path for targets that give only a name: the path is the name, and the route is
     * the app-scheme link of the name with the target's query.
     */
    object Defaults {
        @JvmStatic
        fun route(self: NavigationTarget, name: String): String {
            return NavigationUris.appendQuery(self, "fe://$name")
        }

        @JvmStatic
        fun path(self: NavigationTarget): String {
            return self.name
        }
    }

    companion object
}
