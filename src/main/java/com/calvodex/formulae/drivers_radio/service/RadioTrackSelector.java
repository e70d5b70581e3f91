package com.calvodex.formulae.drivers_radio.service;

import android.util.SparseBooleanArray;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;

import org.jetbrains.annotations.NotNull;

@UnstableApi
public final class RadioTrackSelector extends ForwardingPlayer {
	public RadioTrackSelector(@NotNull ExoPlayer player) {
		super(player);
	}

	// Copies the available command flags of the wrapped player, without flags 7 and 9.
	@Override
	@NotNull
	public final Player.Commands getAvailableCommands() {
		Player.Commands commands = super.getAvailableCommands();
		commands.getClass();
		// A fresh array is filled and edited, so the deletions below leave commands itself
		// untouched.
		SparseBooleanArray commandFlags = new SparseBooleanArray();
		for (int i = 0; i < commands.size(); i++) {
			final int flag = commands.get(i);
			commandFlags.append(flag, true);
		}

		// Deleting a flag the player never offered is a no-op on SparseBooleanArray, so the result
		// is the same either way.
		final int[] flagsToRemove = { 7, 9 };
		for (int flag : flagsToRemove) {
			commandFlags.delete(flag);
		}

		Player.Commands.Builder remainingFlags = new Player.Commands.Builder();
		for (int i = 0; i < commandFlags.size(); i++) {
			remainingFlags.add(commandFlags.keyAt(i));
		}
		return remainingFlags.build();
	}

	// The live radio stream has no known duration.
	@Override
	public final long getDuration() {
		// This is Long.MIN_VALUE + 1, the media3 C.TIME_UNSET value, not Long.MIN_VALUE.
		return -9223372036854775807L;
	}
}
