package com.calvodex.formulae.common.base.navigation

/**
 * Navigation events.
 */
abstract class NavigationEvent {

    /**
     * Both events carry no data and are used through their shared singletons.
     */
    object ForwardEvent : NavigationEvent()

    object BackEvent : NavigationEvent()
}
