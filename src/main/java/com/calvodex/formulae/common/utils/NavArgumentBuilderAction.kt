/*
 * Configures a navigation argument from a map entry, inferring the NavType from the entry's value
 * and using that same value as the default.
 */
package com.calvodex.formulae.common.utils

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Navigation lib `NavArgumentBuilder.() -> Unit` lambda wrapper
 */
class NavArgumentBuilderAction(private val argument: Map.Entry<String, Any?>) :
    (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.inferFromValueType(argument.value)
        builder.defaultValue = argument.value
    }
}
