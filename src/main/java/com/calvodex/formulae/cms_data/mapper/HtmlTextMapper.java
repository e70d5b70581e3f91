package com.calvodex.formulae.cms_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HtmlTextMapper extends Mapper<String, String> {

    @NotNull
    public static String stripHtml(@Nullable String str) {
        String exceptionMessage = (str == null ? "" : str).replace("-->\n", "-->");

        // The pattern drops whole tags, stray angle brackets and &nbsp; entities. Null input has
        // already been replaced by "" above.
        String tags = new Regex("<[^>]*>|>|<|<!(.*?)>|&nbsp;").replace(exceptionMessage, "");

        return kotlin.text.StringsKt.trim((CharSequence) tags.replace("\n\n", "\n")).toString();
    }


    @Override
    public final String map(@Nullable String str) {
        return stripHtml(str);
    }
}
