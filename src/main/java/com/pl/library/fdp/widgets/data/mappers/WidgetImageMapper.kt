/*
 * Wraps an image payload as WidgetImage, delegating the file data to imageFileMapper and treating
 * a missing enabled flag as false.
 */
package com.pl.library.fdp.widgets.data.mappers

import com.pl.library.fdp.data.mappers.EntityMapper
import com.pl.library.fdp.widgets.data.entities.WidgetImage
import com.pl.library.fdp.widgets.data.entities.WidgetImageFile
import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

class WidgetImageMapper(
    private val imageFileMapper: EntityMapper<in PlacementDto.ImageData, out WidgetImageFile>
) : EntityMapper<PlacementDto.ImageDto?, WidgetImage>() {

    override fun invoke(data: PlacementDto.ImageDto?): WidgetImage {
        // A null DTO still produces an image object, built from whatever imageFileMapper returns
        // for null.
        return WidgetImage(
            data = imageFileMapper(data?.data),
            enabled = data?.enabled ?: false
        )
    }
}
