/*
 * Two view-model states for the settings screen, Idle and Ready, each a field-less subclass of the
 * abstract base that exposes one shared INSTANCE for callers to use.
 */
package com.calvodex.formulae.settings.screen;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;

public abstract class SettingsScreenState implements ViewModelState {
    public static final class Idle extends SettingsScreenState {
        @NotNull
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Ready extends SettingsScreenState {
        @NotNull
        public static final Ready INSTANCE = new Ready();
    }
}
