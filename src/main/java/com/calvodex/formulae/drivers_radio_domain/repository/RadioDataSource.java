package com.calvodex.formulae.drivers_radio_domain.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RadioDataSource {
	/**
	 * The result is a nullable Object, so callers must check for null and cast it themselves.
	 */
	@Nullable
	public abstract Object fetch(@NotNull FetchContinuation continuation);
}
