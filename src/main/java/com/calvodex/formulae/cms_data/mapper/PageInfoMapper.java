/*
 * Turns a possibly null PageInfoDto into a PageInfoEntity whose page, page size, page count and
 * entry count are never null; map delegates to the static toPageInfo.
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_data.response.PageInfoDto;
import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.common_domain.entity.PageInfoEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PageInfoMapper extends Mapper<PageInfoDto, PageInfoEntity> {

    @NotNull
    public static PageInfoEntity toPageInfo(@Nullable PageInfoDto pageInfoDto) {
        Integer page = pageInfoDto != null ? pageInfoDto.page : null;
        Integer pageSize = pageInfoDto != null ? pageInfoDto.pageSize : null;
        Integer numPages = pageInfoDto != null ? pageInfoDto.numPages : null;
        Integer numEntries = pageInfoDto != null ? pageInfoDto.numEntries : null;
        // Each missing field, or a null dto, becomes 0, so a null dto yields (0, 0, 0, 0), and
        // page 3 with other fields null yields (3, 0, 0, 0).
        return new PageInfoEntity(page != null ? page : 0, pageSize != null ? pageSize : 0, numPages != null ? numPages : 0, numEntries != null ? numEntries : 0);
    }

    @Override // com.calvodex.formulae.common_domain.Mapper
    public final PageInfoEntity map(PageInfoDto pageInfoDto) {
        return toPageInfo(pageInfoDto);
    }
}
