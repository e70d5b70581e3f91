/*
 * Formats a position as a label prefixed with P, so 4 becomes "P4" and null becomes "Pnull"; a
 * non-Integer argument throws ClassCastException.
 */
package com.calvodex.formulae.teams_drivers_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;

import org.jetbrains.annotations.NotNull;

public final class DriverPositionFormatter extends Mapper {
    public static final class Companion {
    }

    @NotNull
    public static final Companion Companion;

    static {
        Companion = new Companion();
    }

    @Override
    public final Object map(Object object) {
        return "P" + (Integer) object;
    }
}
