/*
 * Converts one weather API response into the domain WeatherEntity. The sky condition, the
 * temperature stats, the wind and the precipitation are each built by a separate mapper, and the
 * results are combined into one entity.
 */
package com.calvodex.formulae.weather_api_data.mapper

import com.calvodex.formulae.common_domain.Mapper
import com.calvodex.formulae.weather_api_data.response.WeatherResponse
import com.calvodex.formulae.weather_api_domain.entity.WeatherEntity

class WeatherResponseMapper(
    private val conditionMapper: WeatherConditionMapper,
    private val mainWeatherMapper: MainWeatherMapper,
    private val windMapper: WindMapper,
    private val infoMapper: PrecipitationMapper
) : Mapper<WeatherResponse, WeatherEntity>() {

    override fun map(from: WeatherResponse): WeatherEntity {
        // Only the first listed condition is used. A null or empty list passes null to the
        // condition mapper.
        val condition = conditionMapper.map(from.weatherConditions?.firstOrNull())
        val mainWeather = MainWeatherMapper.toWeatherStats(from.mainWeather)
        val wind = WindMapper.toWindEntity(from.wind)
        // Precipitation is mapped from the whole response, not from one nested part.
        val info = PrecipitationMapper.toPrecipitation(from)
        return WeatherEntity(
            mainConditions = condition,
            stats = mainWeather,
            wind = wind,
            precipitation = info
        )
    }
}
