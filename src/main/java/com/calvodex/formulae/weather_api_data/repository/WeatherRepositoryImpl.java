/*
 * Implements the weather repository as a suspending call compiled to explicit continuation form,
 * so the caller's continuation is passed in and an Object is returned. Each fetch builds a block
 * bound to this repository, which holds the API service and the response mapper, and hands that
 * block to safeCall.
 */
package com.calvodex.formulae.weather_api_data.repository;

import com.calvodex.formulae.common_data.DataExtensionsKt;
import com.calvodex.formulae.weather_api_data.mapper.WeatherResponseMapper;
import com.calvodex.formulae.weather_api_data.service.WeatherApiService;
import com.calvodex.formulae.weather_api_domain.repository.WeatherRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WeatherRepositoryImpl implements WeatherRepository {

    @NotNull
    public final WeatherResponseMapper mapper;

    @NotNull
    public final WeatherApiService service;

    public WeatherRepositoryImpl(@NotNull WeatherApiService service, @NotNull WeatherResponseMapper mapper) {
        this.service = service;
        this.mapper = mapper;
    }

    @Nullable
    @Override
    public final Object fetchWeather(@NotNull String city, @NotNull String language, @NotNull Continuation continuation) {
        // The block captures city and language. safeCall receives it as a function of its own
        // continuation, together with the caller's continuation.
        GetCurrentWeatherContinuation block = new GetCurrentWeatherContinuation(this, city, language);
        return DataExtensionsKt.safeCall((Function1) c -> block.invoke((Continuation) c), continuation);
    }
}
