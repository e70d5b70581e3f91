/*
 * Converts a wind record to whole-number values, turning speed and gust from metres per second
 * into kilometres per hour and passing direction through.
 */
package com.calvodex.formulae.weather_api_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.weather_api_data.response.WeatherWindDto;
import com.calvodex.formulae.weather_api_domain.entity.WindEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WindMapper extends Mapper<WeatherWindDto, WindEntity> {

    @NotNull
    private static final Companion Companion = new Companion();

    @NotNull
    public static WindEntity toWindEntity(@Nullable WeatherWindDto source) {
        float gust = 0.0F;
        float speedMps = source != null && source.speed != null ? source.speed : 0.0F;
        // m/s to km/h
        int speed = kotlin.math.MathKt.roundToInt(speedMps * 3.6F);
        // Direction stays in its source degrees. A missing direction becomes 0, as do a missing
        // speed and gust.
        int deg = source != null && source.deg != null ? source.deg : 0;
        if (source != null && source.gust != null) {
            gust = source.gust;
        }
        int gustKmh = kotlin.math.MathKt.roundToInt(gust * 3.6F);
        return new WindEntity(speed, deg, gustKmh);
    }

    @Override
    public final WindEntity map(WeatherWindDto source) {
        return toWindEntity(source);
    }

    public static final class Companion {
    }
}
