/*
 * Turns the main block of a weather response into a stats entity of rounded whole numbers plus
 * matching display strings. map delegates to the static toWeatherStats, which reads each
 * temperature field twice: once for the number and once for the text. Both reads go through
 * toRoundedInt, so the number and the text always agree. A null source or null field becomes 0, so
 * missing data shows as zero instead of failing.
 */
package com.calvodex.formulae.weather_api_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.common_domain.utils.NumberFormatKt;
import com.calvodex.formulae.weather_api_data.response.MainWeatherDto;
import com.calvodex.formulae.weather_api_domain.entity.WeatherStatsEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainWeatherMapper extends Mapper<MainWeatherDto, WeatherStatsEntity> {

    @NotNull
    private static final Companion Companion = new Companion();

    @NotNull
    public static WeatherStatsEntity toWeatherStats(@Nullable MainWeatherDto source) {
        // Example: temp 21.6 rounds to 22 here, and the text on the next line is built from the
        // same 22.
        int temperature = toRoundedInt(source != null ? source.temp : null);
        String temperatureText = formatTemperature(source != null ? source.temp : null);
        int feelsLike = toRoundedInt(source != null ? source.feelsLike : null);
        String feelsLikeText = formatTemperature(source != null ? source.feelsLike : null);
        int minTemp = toRoundedInt(source != null ? source.tempMin : null);
        String minTempText = formatTemperature(source != null ? source.tempMin : null);
        int maxTemp = toRoundedInt(source != null ? source.tempMax : null);
        String maxTempText = formatTemperature(source != null ? source.tempMax : null);
        // Pressure and humidity are already whole numbers, so they skip rounding and default to 0
        // when missing.
        int pressure = source != null && source.pressure != null ? source.pressure : 0;
        int humidity = source != null && source.humidity != null ? source.humidity : 0;
        String humidityText = NumberFormatKt.formatInt(humidity) + '%';
        return new WeatherStatsEntity(temperature, temperatureText, feelsLike, feelsLikeText, minTemp, minTempText,
                maxTemp, maxTempText, pressure, humidity, humidityText);
    }

    /**
     * Null counts as 0. Kotlin's roundToInt rounds halves upward, so 2.5 gives 3 and -2.5 gives
     * -2, and it throws IllegalArgumentException for NaN.
     */
    public static int toRoundedInt(Float value) {
        return kotlin.math.MathKt.roundToInt(value != null ? value.floatValue() : 0.0F);
    }

    /**
     * Formats the rounded value, not the raw float, and appends a fixed unit suffix.
     */
    public static String formatTemperature(Float value) {
        return NumberFormatKt.formatInt(toRoundedInt(value)) + "\u00bac";
    }

    @Override
    public final WeatherStatsEntity map(MainWeatherDto source) {
        return toWeatherStats(source);
    }

    public static final class Companion {
    }
}
