/*
 * Screen state for the environment switcher, whose only declared state is a singleton InitialState
 * reached through its instance field.
 */
package com.calvodex.formulae.environment_switcher.screen;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;

public abstract class EnvironmentSwitcherScreenState implements ViewModelState {
	public static final class InitialState extends EnvironmentSwitcherScreenState {
		@NotNull
		public static final InitialState instance = new InitialState();
	}
}
