/*
 * Converts paging metadata into a PageInfoEntity, where a null DTO or any null count becomes 0;
 * map only delegates to the static mapPageInfo.
 */
package com.calvodex.formulae.sports_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.common_domain.entity.PageInfoEntity;
import com.calvodex.formulae.sports_data.response.PageInfoMetadataDto;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PageInfoMapper extends Mapper<PageInfoMetadataDto, PageInfoEntity> {
    @NotNull
    public static PageInfoEntity mapPageInfo(@Nullable PageInfoMetadataDto dto) {
        int pageNumber = dto != null && dto.page != null ? dto.page : 0;
        int pageQuantity = dto != null && dto.numPages != null ? dto.numPages : 0;
        int pageSize = dto != null && dto.pageSize != null ? dto.pageSize : 0;
        int quantityTotal = dto == null || dto.totalEntries == null ? 0 : dto.totalEntries;

        // The entity takes number, size, page count and total in that order, which is not the
        // order the values are read above, so keep the arguments aligned when editing.
        return new PageInfoEntity(pageNumber, pageSize, pageQuantity, quantityTotal);
    }

    @Override
    public final PageInfoEntity map(PageInfoMetadataDto data) {
        return mapPageInfo(data);
    }
}
