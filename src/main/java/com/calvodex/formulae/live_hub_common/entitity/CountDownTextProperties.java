package com.calvodex.formulae.live_hub_common.entitity;

import androidx.compose.ui.unit.l;
import androidx.compose.ui.unit.m;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CountDownTextProperties {
	public final long numbersTextSize;
	public final long labelsTextSize;

	public CountDownTextProperties() {
		// The only constructor fixes both sizes: 18 for numbers and 12 for labels.
		numbersTextSize = androidx.appcompat.b.r(18);
		labelsTextSize = androidx.appcompat.b.r(12);
	}

	@Override
	public final boolean equals(@Nullable Object o) {
		if (this == o) return true;
		if (!(o instanceof CountDownTextProperties)) return false;

		if (!l.a(numbersTextSize, ((CountDownTextProperties) o).numbersTextSize)) return false;
		if (!l.a(labelsTextSize, ((CountDownTextProperties) o).labelsTextSize)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		m[] unitTypes = l.b_4;
		// Combines both fields as 31 * hash(numbersTextSize) + hash(labelsTextSize), matching the
		// two fields that equals compares.
		int result = Long.hashCode(numbersTextSize);
		result = 31 * result + Long.hashCode(labelsTextSize);
		return result;
	}

	@NotNull
	@Override
	public final String toString() {
		return androidx.appcompat.e.f("CountDownTextProperties(numbersTextSize=", l.e(numbersTextSize),
				", labelsTextSize=", l.e(labelsTextSize), ")");
	}

}
