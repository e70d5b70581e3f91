/*
 * Renders the races list inside a lazy column. The composable RaceList forwards currentComposer
 * and 0 to an explicit-composer overload. That overload hands a narrowed flags value to
 * RaceListContent, which picks a loading placeholder or one entry per race. Both functions
 * register a restart block once their content is emitted.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.races.screens.LoweredPadding as f1
import com.calvodex.formulae.races.screens.LoweredSize as u1
import com.calvodex.formulae.races.screens.LoweredLazyColumn as e
import com.calvodex.formulae.races.screens.LoweredLazyItems as j0
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier.Companion as h
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.calvodex.formulae.sports_domain.entity.RaceEntity

/** The races list of a tab, compiler-lowered. */
internal object RacesScreen {

/** The list as composables call it. */
@Composable
@JvmName("composeRaceList")
internal fun RaceList(state: RacesScreenState, onClick: (RaceEntity) -> Unit) = RaceList(state, onClick, currentComposer, 0)

/**
 * The composer must be non-null, because the !! throws NullPointerException otherwise. The restart
 * lambda keeps the original changed value, not the narrowed one.
 */
internal fun RaceList(
    state: RacesScreenState,
    onRaceClick: (RaceEntity) -> Unit,
    composer: Composer?,
    changed: Int
) {
    val it = composer!!.o(-2037769452)
    // Only the bits of changed within 0x70 are kept, then 0x8 is set. For example, changed 0x75
    // gives 0x70 or 0x8 = 0x78, and changed 0 gives 0x8.
    RaceListContent(state, onRaceClick, it, changed and 0x70 or 0x8)

    // On a null block nothing is set up for restart. Otherwise the lambda captures state,
    // onRaceClick and the unmodified changed.
    val block = it.V()
    if (block == null) return
    // Re-runs this function with the same arguments when the group is restarted
    block.a({ composer, _ ->
        RaceList(state, onRaceClick, composer, changed or 0x1)
    })
}

internal fun RaceListContent(
    state: RacesScreenState,
    onRaceClick: (RaceEntity) -> Unit,
    composer: Composer?, changed: Int
) {
    val it = composer!!.o(-1056124005)
    e.a(

        u1.e(h.a),
        null,
        f1.a(0f, 16, 1),
        false,
        null,
        null,
        null,
        false,
        {
            // While state.isLoading is true, racesList is never read; this branch passes a fixed 5
            // with ItemsComposables.itemsLambda.
            if (state.isLoading)
                j0.b(this, 5, null, ItemsComposables.itemsLambda, 6)
            else {
                val list = state.racesList
                val key = NullResultLambda
                // The entry count is list.size, so an empty racesList yields zero entries.
                // IndexedItemMapper pairs the list with NullResultLambda. RaceItemsLazyContent
                // receives changed, the list and onRaceClick, wrapped by composableLambdaInstance
                // with a fixed key and tracking on.
                this.a(
                    list.size,
                    null,
                    IndexedItemMapper(list, key),
                    composableLambdaInstance(-632812321, true, RaceItemsLazyContent(changed, list, onRaceClick))
                )
            }

        },
        it,
        0x186, 0xfa
    )

    // Restart handling is the same as in RaceList, capturing the changed value that
    // RaceListContent received.
    val block = it.V()
    if (block == null) return
    // Re-runs this function with the same arguments when the group is restarted
    block.a({ composer, _ ->
        RaceListContent(state, onRaceClick, composer, changed or 0x1)
    })
}
}
