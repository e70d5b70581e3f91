/*
 * Converts a weather condition record into an entity holding its title, its description and a full
 * icon image address.
 */
package com.calvodex.formulae.weather_api_data.mapper;

import com.calvodex.formulae.common_data.ServiceUrls;
import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.weather_api_data.response.WeatherConditionDto;
import com.calvodex.formulae.weather_api_domain.entity.ConditionEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WeatherConditionMapper extends Mapper<WeatherConditionDto, ConditionEntity> {

    @NotNull
    public final ServiceUrls helper;

    public WeatherConditionMapper(@NotNull ServiceUrls helper) {
        this.helper = helper;
    }

    @Override
    @NotNull
    public final ConditionEntity map(@Nullable WeatherConditionDto source) {
        String title;
        // A missing source or missing field falls back to an empty string, so the entity never
        // holds null text.
        if (source == null || (title = source.title) == null) {
            title = "";
        }
        String description;
        if (source == null || (description = source.description) == null) {
            description = "";
        }
        String icon = "";
        if (source != null && source.icon != null) {
            icon = source.icon;
        }
        // The icon code sits between a fixed base address and a .png suffix. With no icon the
        // address is still built, just with an empty code.
        String iconUrl = "https://openweathermap.org/img/w/" + icon + ".png";
        return new ConditionEntity(title, description, iconUrl);
    }
}
