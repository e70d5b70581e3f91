package com.calvodex.formulae.main.screens.more.partners

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Lets a grid item take all three columns of its row.
object GridSpanFactory : Function1<LazyGridItemSpanScope, GridItemSpan> {
    /**
     * The scope is never read, so the span stays 3 whatever the grid's real column count is.
     */
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan =
        GridItemSpan(3)
}
