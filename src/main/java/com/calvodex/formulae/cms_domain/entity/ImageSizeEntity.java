/*
 * Holds an image's width, height and aspect ratio as an immutable value, with field-based
 * equality, hashing and a readable string form. The ratio is stored exactly as passed and is never
 * worked out from width and height.
 */
package com.calvodex.formulae.cms_domain.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageSizeEntity {
    public final int width;
    public final int height;
    public final float aspectRatio;

    public ImageSizeEntity(int width, int height, float aspectRatio) {
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSizeEntity)) {
            return false;
        }
        ImageSizeEntity imageSizeEntity = (ImageSizeEntity) obj;
        if (this.width != imageSizeEntity.width) {
            return false;
        }
        if (this.height != imageSizeEntity.height) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and keeps 0.0f apart from -0.0f, which plain ==
        // would not.
        return Float.compare(this.aspectRatio, imageSizeEntity.aspectRatio) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the same three fields used by equals, so equal objects hash alike. For example,
        // width 2, height 3 and ratio 0.0f give (2*31+3)*31 + 0 = 2015.
        return Float.hashCode(this.aspectRatio) + (Integer.hashCode(this.width) * 31 + this.height) * 31;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("ImageSizeEntity(width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", aspectRatio=");
        builder.append(this.aspectRatio);
        builder.append(')');
        return builder.toString();
    }
}
