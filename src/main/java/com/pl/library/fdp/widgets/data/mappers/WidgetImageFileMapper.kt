/*
 * Flattens the nested file of an image payload into WidgetImageFile, turning any missing id,
 * filename, url or on-demand url into an empty string.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.WidgetImageDetails
import com.pl.library.fdp.widgets.data.entities.WidgetImageFile
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

class WidgetImageFileMapper(
    private val imageDetailsMapper: EntityMapper<in PlacementDto.Image, out WidgetImageDetails>
) : EntityMapper<PlacementDto.ImageData?, WidgetImageFile>() {
    override fun invoke(data: PlacementDto.ImageData?): WidgetImageFile {
        // The dimension block goes to imageDetailsMapper even when the file or payload is null,
        // which leaves that mapper to supply defaults.
        return WidgetImageFile(
            id = data?.file?.id.orEmpty(),
            filename = data?.file?.filename.orEmpty(),
            url = data?.file?.url.orEmpty(),
            onDemandUrl = data?.file?.onDemandUrl.orEmpty(),
            imageDetails = imageDetailsMapper(data?.file?.imageDetails)
        )
    }
}
