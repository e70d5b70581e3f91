/*
 * Turns a possibly null PromoLinkDto into a LinkEntity, with a parent id of -1, empty strings and
 * false for an absent dto or absent fields.
 */
package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.cms_data.response.PromoLinkDto;
import com.calvodex.formulae.cms_domain.entity.LinkEntity;
import com.calvodex.formulae.common_domain.Mapper;

public final class PromoLinkMapper extends Mapper<PromoLinkDto, LinkEntity> {

    @Override // com.calvodex.formulae.common_domain.Mapper
    public final LinkEntity map(PromoLinkDto promoLinkDto) {
        long j;
        String str;
        String str2;
        boolean z = false;

        if (promoLinkDto != null) {
            j = promoLinkDto.parentId;
        } else {
            // -1 marks a missing dto; when a dto is present its parentId is always used.
            j = -1;
        }

        if (promoLinkDto == null || (str = promoLinkDto.promoUrl) == null) {
            str = "";
        }

        if (promoLinkDto == null || (str2 = promoLinkDto.linkText) == null) {
            str2 = "";
        }

        if (promoLinkDto != null) {
            Boolean bool = promoLinkDto.external;
            if (bool != null) {
                // A null external flag stays false, so the entity only reports external when the
                // dto says true.
                z = bool;
            }
        }

        return new LinkEntity(j, str, str2, z);
    }

}
