/*
 * Immutable value holding whether the schedule is shown in local time, defaulting to true, with
 * equality and hash based only on that flag.
 */
package com.calvodex.formulae.live_hub.screens.schedule;

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScheduleScreenState implements ViewModelAction {
	public final boolean isLocalTime;

	/**
	 * Defaults to local time.
	 */
	public ScheduleScreenState() {
		this(true);
	}

	@Override
	public final boolean equals(@Nullable Object other) {
		if (this == other) return true;
		if (!(other instanceof ScheduleScreenState)) return false;
		ScheduleScreenState that = (ScheduleScreenState) other;
		return isLocalTime == that.isLocalTime;
	}

	@Override
	public final int hashCode() {
		// The hash is 1 when isLocalTime is true and 0 when false, so equal states hash alike.
		boolean result = this.isLocalTime;
		if (result) result = true;
		return result ? 1 : 0;
	}

	@NotNull
	@Override
	public final String toString() {
		return "ScheduleScreenState(isLocalTime=" + this.isLocalTime + ")";
	}

	public ScheduleScreenState(boolean isLocalTime) {
		this.isLocalTime = isLocalTime;
	}
}
