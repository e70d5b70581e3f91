/*
 * Maps a tag response to a TagEntity. A null response or null id gives id 0 and a null label gives
 * an empty string, so a null tag maps to TagEntity(0, "").
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_data.response.TagDto;
import com.calvodex.formulae.cms_domain.entity.TagEntity;
import com.calvodex.formulae.common_domain.Mapper;

public final class TagMapper extends Mapper<TagDto, TagEntity> {
    @Override // com.calvodex.formulae.common_domain.Mapper
    public final TagEntity map(TagDto tagDto) {
        Long id;
        long longValue;
        if (tagDto != null && (id = tagDto.id) != null) {
            longValue = id;
        } else {
            longValue = 0L;
        }
        String str;
        if (tagDto == null || (str = tagDto.label) == null) {
            str = "";
        }
        return new TagEntity(longValue, str);
    }
}
