/*
 * Builds an ImageSizeEntity from a PhotoSizeDto only when width, height and aspect ratio are all
 * present; otherwise, including for a null dto, it returns null. map delegates to the static
 * toPhotoSize.
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_data.response.PhotoSizeDto;
import com.calvodex.formulae.cms_domain.entity.ImageSizeEntity;
import com.calvodex.formulae.common_domain.Mapper;

import org.jetbrains.annotations.Nullable;

public final class PhotoSizeMapper extends Mapper<PhotoSizeDto, ImageSizeEntity> {

    @Nullable
    public static ImageSizeEntity toPhotoSize(@Nullable PhotoSizeDto photoSizeDto) {
        Number number;
        Number number2 = null;
        Number number3 = null;
        if (photoSizeDto != null) {
            number = photoSizeDto.width;
        } else {
            number = null;
        }


        if (photoSizeDto != null) {
            number2 = photoSizeDto.height;
        }
        if (photoSizeDto != null) {
            number3 = photoSizeDto.aspectRatio;
        }

        // A single missing value drops the whole size, so a width and height without an aspect
        // ratio give null.
        if (number != null && number2 != null && number3 != null) {

            // Width and height go through intValue, which truncates a fractional Number, so a
            // Double width of 1920.7 becomes 1920; the aspect ratio keeps its fraction as a float.
            return new ImageSizeEntity(number.intValue(), number2.intValue(), number3.floatValue());
        }
        return null;
    }

    @Override // com.calvodex.formulae.common_domain.Mapper
    public final ImageSizeEntity map(PhotoSizeDto photoSizeDto) {
        return toPhotoSize(photoSizeDto);
    }
}
