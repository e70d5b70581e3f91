/*
 * Maps a related-item response to a RelatedEntity and tolerates a null response. The id defaults
 * to 0, and label and type default to empty strings.
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_data.response.RelatedDto;
import com.calvodex.formulae.cms_domain.entity.RelatedEntity;
import com.calvodex.formulae.common_domain.Mapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RelatedMapper extends Mapper<RelatedDto, RelatedEntity> {
    @NotNull
    public static RelatedEntity mapRelated(@Nullable RelatedDto relatedDto) {
        Long id;
        long longValue;
        if (relatedDto != null && (id = relatedDto.id) != null) {
            longValue = id;
        } else {
            longValue = 0L;
        }
        String str2 = "";
        String str;
        if (relatedDto == null || (str = relatedDto.label) == null) {
            str = "";
        }
        if (relatedDto != null) {
            String type = relatedDto.type;
            if (type != null) {
                str2 = type;
            }
        }
        return new RelatedEntity(longValue, str, str2);
    }

    @Override // com.calvodex.formulae.common_domain.Mapper
    public final RelatedEntity map(RelatedDto relatedDto) {
        // The instance override only delegates to mapRelated, so both entry points give the same
        // result.
        return mapRelated(relatedDto);
    }
}
