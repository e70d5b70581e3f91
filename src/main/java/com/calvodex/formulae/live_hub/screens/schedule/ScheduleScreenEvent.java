package com.calvodex.formulae.live_hub.screens.schedule;

import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Neither event carries data and equals is not overridden, so each is one shared instance compared
 * by identity.
 */
public abstract class ScheduleScreenEvent implements ViewModelEvent {
	public static final class LoadEvent extends ScheduleScreenEvent {
		@NotNull
		public static final LoadEvent instance = new LoadEvent();
	}

	public static final class ReloadEvent extends ScheduleScreenEvent {
		@NotNull
		public static final ReloadEvent instance = new ReloadEvent();
	}
}
