package com.calvodex.formulae.drivers_radio.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Lets the header item span all four grid columns.
internal object GridCellsProvider : (LazyGridItemSpanScope) -> GridItemSpan {
	override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
		// Matches GridCells.Fixed(count = 4) so the header covers the whole row.
		return GridItemSpan(4)
	}
}
