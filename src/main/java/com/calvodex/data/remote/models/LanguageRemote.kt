/*
 * Remote language entry that is converted into the domain Language.
 */
package com.calvodex.data.remote.models

import com.calvodex.domain.models.Language
import com.calvodex.data.remote.DomainConvertible
import com.google.gson.annotations.SerializedName

data class LanguageRemote(
    @SerializedName("name") val name: String?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("urlPrefix") val urlPrefix: String?,
) : DomainConvertible<Language> {
    override fun toDomain(): Language {
        // Each missing string becomes empty, so even an empty JSON object yields a Language. The
        // arguments are positional: name, displayName, then urlPrefix.
        return Language(name.orEmpty(), displayName.orEmpty(), urlPrefix.orEmpty())
    }
}
