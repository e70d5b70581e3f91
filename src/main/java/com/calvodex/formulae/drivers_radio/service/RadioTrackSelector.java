package com.calvodex.formulae.drivers_radio.service;

import android.util.SparseBooleanArray;

import androidx.media3.common.n0;
import androidx.media3.common.t;
import androidx.media3.common.w;
import androidx.media3.exoplayer.l0;

import org.jetbrains.annotations.NotNull;

public final class RadioTrackSelector extends w {
	public RadioTrackSelector(@NotNull l0 player) {
		super(player);
	}

	// Copies the available command flags of the wrapped player, without flags 7 and 9.
	@Override
	@NotNull
	public final n0.a a0() {
		n0.a commands = super.a0();
		commands.getClass();
		// A fresh array is filled and edited, so the deletions below leave commands.a_4 itself
		// untouched.
		SparseBooleanArray commandFlags = new SparseBooleanArray();
		t availableFlags = commands.a_4;
		for (int i = 0; i < availableFlags.c(); i++) {
			final int flag = availableFlags.b(i);
			androidx.media3.common.util.a.f(!false);
			commandFlags.append(flag, true);
		}

		// Deleting a flag the player never offered is a no-op on SparseBooleanArray, so the result
		// is the same either way.
		final int[] flagsToRemove = { 7, 9 };
		for (int flag : flagsToRemove) {
			androidx.media3.common.util.a.f(!false);
			commandFlags.delete(flag);
		}

		Object ignoredCommands = n0.a.b;
		androidx.media3.common.util.a.f(!false);
		t remainingFlags = new t(commandFlags);
		return new n0.a(remainingFlags);
	}

	// The live radio stream has no known duration.
	@Override
	public final long getDuration() {
		// This is Long.MIN_VALUE + 1, the media3 C.TIME_UNSET value, not Long.MIN_VALUE.
		return -9223372036854775807L;
	}
}
