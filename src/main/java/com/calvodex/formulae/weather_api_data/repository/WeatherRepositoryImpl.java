package com.calvodex.formulae.weather_api_data.repository;

import com.calvodex.formulae.common_data.DataExtensionsKt;
import com.calvodex.formulae.weather_api_data.mapper.WeatherMapper;
import com.calvodex.formulae.weather_api_data.service.WeatherApiService;
import com.calvodex.formulae.weather_api_domain.repository.WeatherRepository;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WeatherRepositoryImpl implements WeatherRepository {

    @NotNull
    public final WeatherMapper mapper;

    @NotNull
    public final WeatherApiService service;

    public WeatherRepositoryImpl(@NotNull WeatherApiService service, @NotNull WeatherMapper mapper) {
        this.service = service;
        this.mapper = mapper;
    }

    /**
     * Runs FetchWeatherCall through safeCall with this repository's service and mapper. The Object
     * returned is either the result or the coroutine suspension marker.
     */
    @Nullable
    @Override
    public final Object fetchWeather(@NotNull String city, @NotNull String language, @NotNull Continuation continuation) {
        return DataExtensionsKt.safeCall(continuation, new FetchWeatherCall(this, city, language, null));
    }
}
