/*
 * Adapts an upstream flow of home element DTO lists into a flow of HomeElement lists. Collecting
 * it collects the upstream through a wrapping collector, so nothing runs until collection starts.
 * Each upstream list is mapped item by item and forwarded as exactly one downstream emission,
 * keeping the order.
 */
package com.torsano.home3

import com.torsano.home2.HomeElement
import com.torsano.remote.dtos.StorytellerHomeElementDto
import com.torsano.remote.dtos.StorytellerHomeListType
import com.torsano.remote.dtos.StorytellerItemType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts a list of [StorytellerHomeElementDto]s into [HomeElement]s.
 **/
internal class HomeElementsFlow(private val upstream: Flow<List<StorytellerHomeElementDto>>) : Flow<List<HomeElement>> {
    override suspend fun collect(collector: FlowCollector<List<HomeElement>>) {
        upstream.collect(MappingCollector(collector))
    }

    private class MappingCollector(private val collector: FlowCollector<List<HomeElement>>) : FlowCollector<List<StorytellerHomeElementDto>> {
        override suspend fun emit(value: List<StorytellerHomeElementDto>) {
            // Each DTO becomes a row or grid element for stories or clips, keeping id, cell type
            // and collection id; a null title becomes an empty string.
            val homeElements = value.map { dto ->
                when {
                    dto.itemType == StorytellerItemType.STORIES && dto.listType == StorytellerHomeListType.ROW -> {
                        HomeElement.HomeStoryRowElement(dto.id, dto.cellType, dto.title ?: "", dto.collectionId)
                    }
                    dto.itemType == StorytellerItemType.STORIES && dto.listType == StorytellerHomeListType.GRID -> {
                        HomeElement.HomeStoryGridElement(dto.id, dto.cellType, dto.title ?: "", dto.collectionId)

                    }
                    dto.itemType == StorytellerItemType.CLIPS && dto.listType == StorytellerHomeListType.GRID -> {
                        HomeElement.HomeClipsGridElement(dto.id, dto.cellType, dto.title ?: "", dto.collectionId)
                    }
                    else -> {
                        // This branch catches CLIPS with ROW and every other item type and list
                        // type combination not matched above, so no DTO is dropped.
                        HomeElement.HomeClipsRowElement(dto.id, dto.cellType, dto.title ?: "", dto.collectionId)
                    }
                }
            }
            collector.emit(homeElements)
        }
    }
}
