/*
 * Resolves a CMS type string to a ContentType by scanning the enum's constants for a matching
 * code. map simply delegates to the static lookup. A string with no match throws
 * IllegalArgumentException.
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_domain.entity.ContentType;
import com.calvodex.formulae.common_domain.Mapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentTypeMapper extends Mapper<String, ContentType> {

    @NotNull
    public static ContentType toContentType(@Nullable String str) {
        ContentType[] types = ContentType.values();
        int length = types.length;
        int i = 0;
        ContentType type;
        while (true) {
            if (i >= length) {
                type = null;
                break;
            }
            type = types[i];
            // The comparison ignores case, so strings that differ from a code only in case still
            // match. The first constant in declaration order wins.
            if (kotlin.text.StringsKt.equals(type.code, str, true)) {
                break;
            }
            i++;
        }


        // No constant matched, and the message carries the raw input, which prints as "null" for a
        // null string.
        if (type == null) {
            throw new IllegalArgumentException("Unknown cms content type " + str);
        }

        return type;
    }

    @Override // com.calvodex.formulae.common_domain.Mapper
    public final ContentType map(@Nullable String str) {
        return toContentType(str);
    }
}
