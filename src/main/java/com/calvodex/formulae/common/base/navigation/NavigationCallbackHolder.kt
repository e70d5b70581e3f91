/*
 * Keeps one replaceable navigation callback; events are ignored until it is assigned.
 */
package com.calvodex.formulae.common.base.navigation

class NavigationCallbackHolder {
    var onNavigate: (NavigationEvent) -> Unit = {}
}
