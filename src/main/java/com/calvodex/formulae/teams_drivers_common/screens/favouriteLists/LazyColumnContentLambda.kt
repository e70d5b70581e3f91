package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import androidx.compose.foundation.lazy.LazyListScope

// Ten placeholder rows shown while the list is loading.
object LazyColumnContentLambda : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The count is fixed and does not depend on how many items later load.
        scope.items(10, itemContent = FavouriteListLambdas.itemContentLambda)
    }
}
