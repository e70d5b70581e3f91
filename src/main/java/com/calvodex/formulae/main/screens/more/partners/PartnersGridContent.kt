/*
 * Fills a lazy grid with partner logos taken from the screen state. The first four partners share
 * one grid item, spanned by GridSpanFactory and laid out as a Column of two Rows: positions 0–1 go
 * in the first Row and 2–3 in the second. A slot is skipped when the list has no entry at that
 * position. Each slot gets a fixed image description string and a remembered click handler built
 * from onEvent. Each partner from position 4 onward becomes its own LogoItem cell, and clicking it
 * sends a PartnersAction.PartnerClick with the partner's link to onEvent.
 */
package com.calvodex.formulae.main.screens.more.partners

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.calvodex.formulae.R
import com.calvodex.formulae.main.screens.more.items.LogoItem
import com.calvodex.formulae.main.screens.more.partners.PartnerItem

/**
 * Implementing (LazyGridScope) -> Unit lets an instance be called like a grid content lambda, so
 * it adds its items to whichever scope it receives.
 */
class PartnersGridContent(
    private val contentKey: Int,
    private val state: PartnersScreenState,
    private val onEvent: (PartnersAction) -> Unit,
) : (LazyGridScope) -> Unit {
    /** The grid content as PartnersContent builds it (no content key). */
    constructor(state: PartnersScreenState, onEvent: (PartnersAction) -> Unit) : this(0, state, onEvent)

    /**
     * Each call adds one item for the first four partners plus one item for each further partner.
     * A six-entry list yields three grid items, and an empty list still yields the one leading
     * item.
     */
    override fun invoke(lazyGridScope: LazyGridScope) {
        with(lazyGridScope) {
            // When the list is empty this item is still added, holding a Column with two empty
            // Rows.
            item(
                span = GridSpanFactory,
                content = {
                    // Dynamically add 4 partner items to the Row/Column layout
                    Column(
                        content = {
                            // First Row (0 to 1)
                            Row(
                                content = {
                                    state.partnersList.getOrNull(0)?.let {
                                        // Weight 1f with fill makes the items present in a Row
                                        // split its width equally; if only position 0 exists, that
                                        // item takes the whole Row.
                                        PartnerItem(
                                            modifier = Modifier.weight(
                                                weight = 1f,
                                                fill = true,
                                            ),
                                            resImg = it.resImg,
                                            imgDescription = stringResource(
                                                id = R.string.partners_title,
                                            ),
                                            partnerLink = it.partnerLink,
                                            onPartnerClick = remember(onEvent) {
                                                // remember keyed on onEvent keeps the same handler
                                                // instance across recompositions and builds a new
                                                // one only when a different onEvent is passed in.
                                                PartnerUrlClickHandler1(
                                                    onAction = onEvent,
                                                )
                                            },
                                        )
                                    }

                                    state.partnersList.getOrNull(1)?.let {
                                        // Descriptions are tied to the list position, not to the
                                        // partner model, so reordering partnersList changes which
                                        // description each logo gets.
                                        PartnerItem(
                                            modifier = Modifier.weight(
                                                weight = 1f,
                                                fill = true,
                                            ),
                                            resImg = it.resImg,
                                            imgDescription = stringResource(
                                                id = R.string.partners_global,
                                            ),
                                            partnerLink = it.partnerLink,
                                            onPartnerClick = remember(onEvent) {
                                                PartnerUrlClickHandler2(
                                                    onAction = onEvent,
                                                )
                                            },
                                        )
                                    }
                                },
                            )

                            // Second Row (2 to 3)
                            Row(
                                content = {
                                    state.partnersList.getOrNull(2)?.let {
                                        // With exactly three partners, position 2 fills this Row
                                        // alone and position 3 is skipped.
                                        PartnerItem(
                                            modifier = Modifier.weight(
                                                weight = 1f,
                                                fill = true,
                                            ),
                                            resImg = it.resImg,
                                            imgDescription = stringResource(
                                                id = R.string.partners_technical,
                                            ),
                                            partnerLink = it.partnerLink,
                                            onPartnerClick = remember(onEvent) {
                                                PartnerUrlClickHandler3(
                                                    onAction = onEvent,
                                                )
                                            },
                                        )
                                    }

                                    state.partnersList.getOrNull(3)?.let {
                                        PartnerItem(
                                            modifier = Modifier.weight(
                                                weight = 1f,
                                                fill = true,
                                            ),
                                            resImg = it.resImg,
                                            imgDescription = stringResource(
                                                id = R.string.partners_principal,
                                            ),
                                            partnerLink = it.partnerLink,
                                            onPartnerClick = remember(onEvent) {
                                                PartnerUrlClickHandler4(
                                                    onAction = onEvent,
                                                )
                                            },
                                        )
                                    }
                                },
                            )
                        },
                    )
                },
            )

            // Every partner after the first four gets its own grid cell
            state.partnersList.forEachIndexed { index, partnerModel ->
                if (index > 3) {
                    // These items set no span, so each takes the grid's default single-cell span;
                    // a list of four or fewer partners adds nothing here.
                    item(
                        content = {
                            LogoItem(
                                resImg = partnerModel.resImg,
                                partnerLink = partnerModel.partnerLink,
                                onPartnerClick = remember(onEvent) {
                                    { partnerUrl: String -> onEvent(PartnersAction.PartnerClick(partnerUrl)) }
                                },
                            )
                        },
                    )
                }
            }
        }
    }
}
