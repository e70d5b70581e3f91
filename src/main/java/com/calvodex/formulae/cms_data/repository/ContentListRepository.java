/*
 * Provides a content lookup that fetches photo content from the CMS service through a coroutine
 * block, with the call wrapped by DataExtensionsKt.safeCall. The service and the response mapper
 * are held in fields, and the repository itself is handed to the block.
 */
package com.calvodex.formulae.cms_data.repository;

import com.calvodex.formulae.cms_data.mapper.ContentResponseMapper;
import com.calvodex.formulae.cms_data.mapper.PhotoMapper;
import com.calvodex.formulae.cms_data.service.CmsService;
import com.calvodex.formulae.cms_domain.entity.PhotoEntity;
import com.calvodex.formulae.cms_domain.repository.ContentLookup;
import com.calvodex.formulae.common_data.DataExtensionsKt;
import com.calvodex.formulae.sports_data.repository.RaceSponsorContinuation;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentListRepository implements ContentLookup {
    @NotNull
    public final CmsService service;
    @NotNull
    public final ContentResponseMapper<PhotoEntity> mapper;

    public ContentListRepository(@NotNull CmsService cmsService, @NotNull PhotoMapper photoMapper, @NotNull ContentResponseMapper<PhotoEntity> contentResponseMapper) {
        this.service = cmsService;
        this.mapper = contentResponseMapper;
    }

    @Override // com.calvodex.formulae.cms_domain.repository.ContentLookup
    @Nullable
    public final Object getContent(@NotNull List list, @NotNull List list2, @NotNull RaceSponsorContinuation raceSponsorContinuation) {
        // The continuation is passed first and the block second, the reverse of the safeCall calls
        // in the other repositories. The two lists are forwarded unchanged, with fixed 0 and 1 in
        // the positions VideoRepository uses for page and limit.
        return DataExtensionsKt.safeCall(raceSponsorContinuation, new GetPhotosContinuation(this, 0, 1, list, list2, null, null, false, null));
    }
}
