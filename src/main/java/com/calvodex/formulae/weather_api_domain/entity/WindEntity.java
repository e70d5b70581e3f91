/*
 * Immutable value holder for wind speed, direction and gust. Its equality, hashing and text are
 * all built from these three fields.
 */
package com.calvodex.formulae.weather_api_domain.entity;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WindEntity {

    public final int speed;
    public final int deg;
    public final int gust;

    public WindEntity(int speed, int deg, int gust) {
        this.speed = speed;
        this.deg = deg;
        this.gust = gust;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // The same reference short-circuits to true; otherwise the other object must be a
        // WindEntity and every field must match.
        if (this != other) {
            if (!(other instanceof WindEntity)) return false;
            WindEntity windEntity = (WindEntity)other;
            if ( this.speed != windEntity.speed) return false;
            if ( this.deg != windEntity.deg) return false;
            return this.gust == windEntity.gust;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal entities get equal hashes because both methods use the same three fields. Example:
        // speed 1, deg 2, gust 3 gives (1*31 + 2)*31 + 3 = 1026.
        return Integer.hashCode(this.gust) + (Integer.hashCode(this.speed) * 31 + this.deg) * 31;
    }

    @Override
    @NotNull
    public final String toString() {
        return new StringBuilder("WindEntity(speed=").append(this.speed).append(", deg=").append(this.deg)
                .append(", gust=").append(this.gust).append(')').toString();
    }
}
