/*
 * Abstract holder with an empty static companion object and no members of its own.
 */
package com.calvodex.formulae.weather_api_data;

import org.jetbrains.annotations.NotNull;

public abstract class WeatherApiData {

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
