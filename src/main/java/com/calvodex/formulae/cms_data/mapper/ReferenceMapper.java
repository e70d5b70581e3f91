/*
 * Maps a reference response to a ReferenceEntity. A null response is accepted, and each missing
 * field is filled with a default instead of failing.
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_data.response.ReferenceDto;
import com.calvodex.formulae.cms_domain.entity.ReferenceEntity;
import com.calvodex.formulae.common_domain.Mapper;

public final class ReferenceMapper extends Mapper<ReferenceDto, ReferenceEntity> {
    @Override // com.calvodex.formulae.common_domain.Mapper
    public final ReferenceEntity map(ReferenceDto referenceDto) {
        Long id;
        long longValue;
        if (referenceDto != null && (id = referenceDto.id) != null) {
            longValue = id;
        } else {
            // A missing id becomes -1, unlike the 0 used by TagMapper and RelatedMapper, so code
            // comparing ids must not assume that 0 means absent here.
            longValue = -1L;
        }
        String str = "";
        String str2;
        if (referenceDto == null || (str2 = referenceDto.type) == null) {
            str2 = "";
        }
        if (referenceDto != null) {
            String value = referenceDto.sId;
            if (value != null) {
                str = value;
            }
        }
        return new ReferenceEntity(longValue, str2, str);
    }
}
