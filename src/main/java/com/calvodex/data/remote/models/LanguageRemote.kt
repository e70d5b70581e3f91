package com.calvodex.data.remote.models

import com.calvodex.domain.models.Language
import conversion.DomainConvertible
import hg.c_2

data class LanguageRemote(
    @c_2("name") val name: String?,
    @c_2("displayName") val displayName: String?,
    @c_2("urlPrefix") val urlPrefix: String?,
) : DomainConvertible<Language> {
    /**
     * Each null field becomes an empty string, so a Language is built even from an empty object.
     */
    override fun toDomain(): Language {
        return Language(name.orEmpty(), displayName.orEmpty(), urlPrefix.orEmpty())
    }
}
