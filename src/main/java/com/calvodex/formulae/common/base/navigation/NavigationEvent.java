package com.calvodex.formulae.common.base.navigation;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation events.
 */
public abstract class NavigationEvent {

    /**
     * Both events carry no data and are used through their shared INSTANCE singletons.
     */
    public static final class ForwardEvent extends NavigationEvent {
        @NotNull public static final ForwardEvent INSTANCE = new ForwardEvent();
    }

    public static final class BackEvent extends NavigationEvent {
        @NotNull public static final BackEvent INSTANCE = new BackEvent();
    }
}
