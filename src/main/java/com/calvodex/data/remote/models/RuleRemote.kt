package com.calvodex.data.remote.models

import com.calvodex.data.remote.DomainConvertible
import com.calvodex.domain.models.Rule
import com.google.gson.annotations.SerializedName

data class RuleRemote(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("logourl") val logoUrl: String?,
    @SerializedName("content") val content: String?
): DomainConvertible<Rule> {
    /**
     * Every absent field becomes an empty string, so Rule never receives null. The logo key is
     * lowercase logourl.
     */
    override fun toDomain() = Rule(
        id = id ?: "",
        title = title ?: "",
        logoUrl = logoUrl ?: "",
        content = content ?: ""
    )
}
