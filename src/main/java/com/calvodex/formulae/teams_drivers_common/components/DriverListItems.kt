/*
 * Builds the per-index content lambda for a lazy list, showing items[index] as a DriverItem, so
 * the index count given to the list must not exceed items.size.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

/**
 * remember(onClick) keeps one wrapper lambda until onClick changes, so DriverItem receives the
 * same callback instance across recompositions.
 */
internal fun DriverListItems(
    items: List<FavouriteEntity>,
    onClick: (String, Boolean) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    DriverItem(
        item = items[index],
        remember(onClick) { { id: String, isDriver: Boolean -> onClick(id, isDriver) } }
    )
}
