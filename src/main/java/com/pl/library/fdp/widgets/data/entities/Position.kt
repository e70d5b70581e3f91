/*
 * A closed set of two singleton positions, top and bottom, for exhaustive when checks.
 */
package com.pl.library.fdp.widgets.data.entities

sealed class Position {
    object Top: Position()
    object Bottom: Position()
}
