/*
 * Picks at most one precipitation reading from a weather response and wraps it with a display
 * text. Snow outranks rain, and within each kind a one-hour amount outranks a three-hour one. The
 * first non-null amount in that order wins and any others are ignored.
 */
package com.calvodex.formulae.weather_api_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.common_domain.utils.NumberFormatKt;
import com.calvodex.formulae.weather_api_data.response.PrecipitationDto;
import com.calvodex.formulae.weather_api_data.response.WeatherResponse;
import com.calvodex.formulae.weather_api_domain.entity.Period;
import com.calvodex.formulae.weather_api_domain.entity.Precipitation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrecipitationMapper extends Mapper<WeatherResponse, Precipitation> {

    @NotNull
    private static final Companion Companion = new Companion();

    @Nullable
    public static Precipitation toPrecipitation(@Nullable WeatherResponse source) {
        // Stays null when the response, or every amount in it, is absent, so callers must handle a
        // null result.
        Precipitation precipitation = null;
        PrecipitationDto snow = source != null ? source.snow : null;
        PrecipitationDto rain = source != null ? source.rain : null;
        // Example: snow with only threeHour 2.0 plus rain with oneHour 0.5 skips this branch and
        // matches the next one, yielding a three-hour snow reading; the rain value is dropped.
        if (snow != null && snow.oneHour != null) {
            precipitation = new Precipitation.Snow(
                    new Period.OneHour(snow.oneHour, NumberFormatKt.formatFloat(snow.oneHour) + " mm/h"));
        } else if (snow != null && snow.threeHour != null) {
            // The text suffix names the period the amount covers, kept in step with the Period
            // type chosen.
            precipitation = new Precipitation.Snow(
                    new Period.ThreeHour(snow.threeHour, NumberFormatKt.formatFloat(snow.threeHour) + " mm/3h"));
        } else if (rain != null && rain.oneHour != null) {
            precipitation = new Precipitation.Rain(
                    new Period.OneHour(rain.oneHour, NumberFormatKt.formatFloat(rain.oneHour) + " mm/h"));
        } else if (rain != null && rain.threeHour != null) {
            precipitation = new Precipitation.Rain(
                    new Period.ThreeHour(rain.threeHour, NumberFormatKt.formatFloat(rain.threeHour) + " mm/3h"));
        }
        return precipitation;
    }

    @Override
    public final Precipitation map(WeatherResponse source) {
        return toPrecipitation(source);
    }

    public static final class Companion {
    }
}
