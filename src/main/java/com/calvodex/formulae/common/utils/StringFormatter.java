/*
 * Declares one method that turns any number of arguments into text.
 */
package com.calvodex.formulae.common.utils;

import org.jetbrains.annotations.NotNull;

public interface StringFormatter {
    @NotNull
    String format(@NotNull Object... args);
}
