/*
 * Maps the remote home cell type to the domain list-view cell type.
 */
package com.torsano.mapping

import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.remote.dtos.StorytellerHomeCellType

internal fun StorytellerHomeCellType.toListViewCellType(): StorytellerListViewCellType =
    when (this) {
        // With no else branch, a new remote constant stops compilation until it is mapped here.
        StorytellerHomeCellType.ROUND -> StorytellerListViewCellType.ROUND
        StorytellerHomeCellType.SQUARE -> StorytellerListViewCellType.SQUARE
    }
