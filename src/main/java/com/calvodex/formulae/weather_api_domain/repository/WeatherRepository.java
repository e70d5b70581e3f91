package com.calvodex.formulae.weather_api_domain.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WeatherRepository {
    /**
     * Result is untyped and nullable; callers must cast it and null-check it.
     */
    @Nullable
    Object fetchWeather(@NotNull String lat, @NotNull String lng, @NotNull ContinuationCallback continuationCallback);
}
